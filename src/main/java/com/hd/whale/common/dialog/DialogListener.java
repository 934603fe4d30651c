package com.hd.whale.common.dialog;

import android.app.Dialog;

/**
 * Button callbacks of the message dialogs. onConfirm and onCancel are the callbacks the dialogs
 * call; the right and left button names are the same two buttons under older names, reached
 * through the defaults, so an implementer may override either pair.
 */
public interface DialogListener {

    default void onConfirm(Dialog dialog) {
        onRightButtonClick(dialog);
    }

    default void onCancel(Dialog dialog) {
        onLeftButtonClick(dialog);
    }

    default void onRightButtonClick(Dialog dialog) {
    }

    default void onLeftButtonClick(Dialog dialog) {
    }
}
