package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.solrenia.seach.callbcak.AppReferrerUserCallback;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.manage.notify.NotifyStart;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.LoadRemoteUtils;

import app.intent.MediaRestoreActivity;
import app.ui.ScanActivity;

/**
 * The launcher. It loads the remote data (ads list, the exchange rate of the weekly product's
 * currency read by MainActivity's revenue events, ad-shield countries), asks for the install
 * referrer, and opens the home screen, and when started from a notification with
 * "notify_start" it opens that notification's screen over it: the photo or video scan, or the
 * recycle bin for the restore entry. Other values (the audio shortcut, none) open home only.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadRemoteUtils remote = LoadRemoteUtils.getInstance();
        remote.loadAds();
        remote.loadCurrencyRate(ControllerModel.getProductCurrency("3_free_weekly_pay"));
        remote.loadAdsShieldCountries();
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new AppReferrerUserCallback(referrerClient));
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
