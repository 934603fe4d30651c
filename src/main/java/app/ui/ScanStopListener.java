/*
 * Cancel-button listener for the stop-scan dialog that cancels it through
 * ScanActivity.cancelDialog; both constructors are empty.
 */
package app.ui;

import app.dialog.ConfirmDialog;

public final class ScanStopListener implements ConfirmDialog.OnSweetClickListener {
    public ScanStopListener() {
    }

    @Override
    public final void onClick(ConfirmDialog dialog) {
        ScanActivity.cancelDialog(dialog);
    }

    public ScanStopListener(int ignored) {
    }
}
