/*
 * Runnable posted to the UI thread after a scan. It shows the file grid when the adapter holds any
 * items and the empty layout otherwise, so exactly one of the two is visible.
 */
package app.ui;

import android.view.View;

class RestoreEmptyStateTask implements Runnable {

    public final RestoreActivity restoreActivity;

    public RestoreEmptyStateTask(RestoreActivity activity) {
        this.restoreActivity = activity;
    }

    @Override
    public void run() {
        if (RestoreActivity.getAdapter(restoreActivity).getData().isEmpty()) {
            restoreActivity.binding.rvFiles.setVisibility(View.GONE);
            restoreActivity.binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            restoreActivity.binding.rvFiles.setVisibility(View.VISIBLE);
            restoreActivity.binding.layoutEmpty.setVisibility(View.GONE);
        }
    }
}
