/*
 * Listens for the notification-cancel broadcast and cancels, through NotifyManager, the
 * notification whose id is carried in the intent.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.manage.notify.NotifyManager;

public class NotifyCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //通知取消的广播
        if (AppConfig.ACTION_NOTIFY_CANCEL.equals(intent.getAction())) {
            // -1 is the fallback when the extra is missing, so an intent without an id cancels
            // nothing.
            int notifyId = intent.getIntExtra(AppConfig.NOTIFY_ID, -1);
            if (notifyId != -1) {
                NotifyManager.getInstance(context).cancelNotification(notifyId);
            }
        }
    }
}
