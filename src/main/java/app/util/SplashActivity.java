package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.manage.notify.NotifyStart;

import app.intent.MediaRestoreActivity;
import app.ui.ScanActivity;

/**
 * The launcher. It opens the home screen, and when started from a notification with
 * "notify_start" it opens that notification's screen over it: the photo or video scan, or the
 * recycle bin for the restore entry. Other values (the audio shortcut, none) open home only.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int notifyStart = getIntent().getIntExtra(AppConfig.NOTIFY_START, NotifyStart.AUDIO);

        Intent main = new Intent(this, MainActivity.class);
        Intent target = null;
        switch (notifyStart) {
            case NotifyStart.PHOTO:
                target = ScanActivity.createIntent(this, "photo");
                break;
            case NotifyStart.VIDEO:
                target = ScanActivity.createIntent(this, "video");
                break;
            case NotifyStart.SERVICE:
                target = MediaRestoreActivity.createIntent(this);
                break;
        }
        if (target == null) {
            startActivity(main);
        } else {
            startActivities(new Intent[]{main, target});
        }
        finish();
    }
}
