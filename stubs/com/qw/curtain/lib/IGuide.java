// Small working replacement for the missing part of the Curtain guide library (the tree holds the
// rest of com.qw.curtain): the shown guide, as its callback sees it.
package com.qw.curtain.lib;

import android.view.View;

import androidx.annotation.IdRes;

public interface IGuide {
    /** A view of the guide's own layout (Curtain.Param.topLayoutRes). */
    <T extends View> T findViewByIdInTopView(@IdRes int id);

    /** Closes the guide. */
    void dismissGuide();
}
