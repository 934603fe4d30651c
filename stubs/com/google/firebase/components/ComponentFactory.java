// Stand-in for Firebase's ComponentFactory (firebase-components, not rebuilt here), under the shortened name
// the app implements (a = create the component from the container).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T a(ComponentContainer container);
}
