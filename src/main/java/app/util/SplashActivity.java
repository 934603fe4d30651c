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
import com.tellalor.ad.AdmobManager;

import app.intent.MediaRestoreActivity;
import app.ui.ScanActivity;

/**
 * The launcher. It loads the remote data (ads list, the exchange rate of the weekly product's
 * currency read by MainActivity's revenue events, ad-shield countries), asks for the install
 * referrer, shows the app-open ad ("open_splash") when one is loaded (a first start only loads it),
 * and opens the home screen, at once or when the ad is dismissed, and when started from a
 * notification with "notify_start" it opens that notification's screen over it: the photo or video
 * scan, or the recycle bin for the restore entry. Other values (the audio shortcut, none) open home
 * only.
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
        if (!AdmobManager.getInstance(this).showOpenAd(this, "open_splash", this::openScreens)) {
            openScreens();
        }
    }

    /** Opens home, and over it the screen of the notification that started the app. */
    private void openScreens() {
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
