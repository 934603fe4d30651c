/*
 * Forwards long presses on list items to the activity's dispatchItemLongClick.
 */
package app.intent;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class MediaItemLongClickListener implements OnItemLongClickListener {

    private final MediaRestoreActivity activity;

    public MediaItemLongClickListener(MediaRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.dispatchItemLongClick(adapter, view, position);
        // Returns true whatever the activity did, so the long press counts as consumed.
        return true;
    }
}
