// Stand-in for an unknown outside SDK that MainActivity starts before its own onCreate (no registry serves it
// and nothing tells what it loads): it does nothing.
package com.zx;

import android.app.Activity;

public final class Loader {

    private Loader() {
    }

    public static void load(Activity activity) {
    }
}
