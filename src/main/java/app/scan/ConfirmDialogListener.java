/*
 * Connects dialog button callbacks to a DeleteConfirmDialog. Confirming passes the held dialog to
 * its static confirmDelete; cancelling does nothing.
 */
package app.scan;

import com.solrenia.seach.dialog.listener.DialogActionListener;

public final class ConfirmDialogListener implements DialogActionListener {
    public final DeleteConfirmDialog dialog;

    public ConfirmDialogListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        DeleteConfirmDialog.confirmDelete(this.dialog);
    }

    @Override
    public void onCancel() {
    }
}
