/*
 * Dialog click listener that cancels whichever ConfirmDialog it is given; both constructors do
 * nothing.
 */
package app.ui;

import app.dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.OnSweetClickListener {
    public DismissDialogListener() {
    }

    @Override
    public final void onClick(ConfirmDialog dialog) {
        dialog.cancel();
    }

    public DismissDialogListener(int ignored) {
    }
}
