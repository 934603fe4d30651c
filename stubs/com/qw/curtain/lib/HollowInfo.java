// Small working replacement for the missing part of the Curtain guide library: a view the guide's
// mask leaves uncovered, and the taps on which reach that view.
package com.qw.curtain.lib;

import android.view.View;

public class HollowInfo {

    public final View targetView;
    /** The hole follows the rounded corners of the view's own background. */
    public boolean autoAdaptViewBackGround;
    public Padding padding;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
