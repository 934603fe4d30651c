// Stand-in for Firebase's ComponentFactory (firebase-components, not rebuilt here): creates a component from
// the container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
