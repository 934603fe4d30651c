package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrenia.seach.manage.notify.NotifyManager;

public class NotifyCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //通知取消的广播
        if ("com.solrenia.seach.action.NotifyCancel".equals(intent.getAction())) {
            int notifyId = intent.getIntExtra("notify_id", -1);
            // -1 is both the default for a missing extra and a skip marker, so a notification with
            // id -1 cannot be cancelled here.
            if (notifyId != -1) {
                NotifyManager.getInstance(context).cancelNotification(notifyId);
            }
        }
    }
}
