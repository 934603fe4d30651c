// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, not rebuilt here), under the shortened
// name the app calls: S(boolean) is one of the SDK's start-up switches, which one the call does not tell.
// Nothing is sent anywhere, so the switch changes nothing.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void S(boolean enabled) {
    }
}
