/*
 * Declares what a flow step offers: a content layout, view lookup by id, and push, finish and pop.
 */
package com.qw.curtain.lib.flow;

import android.view.View;

import androidx.annotation.IdRes;

public interface CurtainFlowInterface {
    void setContentLayout(int layoutId);

    <T extends View> T findViewById(@IdRes int id);

    void push();

    void finish();

    void pop();
}
