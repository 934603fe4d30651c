package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrenia.seach.manage.notify.NotifyManager;

import java.util.Random;

/**
 * Screen events registered by NotifyHelper. When the user unlocks the device, the push banner
 * (NotifyPushActivity) is shown with one of its three texts.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    public final Random random = new Random();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            NotifyManager.getInstance(context).showActivityNotification(random.nextInt(3));
        }
    }
}
