/*
 * Holds static open and close hooks that take a DialogListener and a Dialog, but neither hook
 * reads its arguments or has any effect.
 */
package app.dialog;

import android.app.Dialog;

import com.hd.whale.common.dialog.DialogListener;

public final class DialogListenerUtils {

    // Default no-op callbacks for DialogListener.
    public static void onDialogOpened(DialogListener listener, Dialog dialog) {
    }

    public static void onDialogClosed(DialogListener listener, Dialog dialog) {
    }
}
