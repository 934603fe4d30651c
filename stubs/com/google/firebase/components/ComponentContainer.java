// Stand-in for Firebase's component container (com.google.firebase:firebase-components, not rebuilt here);
// the app only passes one on.
package com.google.firebase.components;

public interface ComponentContainer {
}
