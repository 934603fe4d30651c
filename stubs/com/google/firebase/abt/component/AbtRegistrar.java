// Stand-in for Firebase A/B Testing's registrar (com.google.firebase:firebase-abt, not rebuilt here), under the
// shortened name the app calls (a = make the A/B testing component). There is no A/B testing service: the
// component is a plain object that does nothing.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {

    public static Object a(ComponentContainer container) {
        return new Object();
    }
}
