/*
 * Confirm handler for the empty-recycle-bin dialog: it resets the activity's paging, clears and
 * redraws the list, shows the empty state and leaves selection mode, then asks the view model to
 * delete all protected files.
 */
package app.intent;

import android.app.Dialog;

import com.hd.whale.common.dialog.DialogListener;

class EmptyRecycleBinListener implements DialogListener {

    private final MediaRestoreActivity activity;

    public EmptyRecycleBinListener(MediaRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        activity.listHelper.resetPage();
        activity.adapter.getData().clear();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(0);
        activity.adapter.setSelectionMode(false);
        activity.animateBottomBar(false);
        activity.viewModel.deleteProtectFileAll();

    }

    @Override
    public void onCancel(Dialog dialog) {
        // do nothing.
    }

}
