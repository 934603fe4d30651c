package com.tellalor.ad;

import static app.ui.PhotoScanJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.solrenia.seach.R;
import com.tellalor.ad.listener.RAdPaidEventListener;
import com.tellalor.ad.utils.AdmobSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import adview.NativeAdHolder;
import app.intent.RecoveringActivity;
import app.ui.RestoreActivity;
import app.ui.ScanActivity;
import app.ui.VideoViewerActivity;
import app.util.MainActivity;
import app.util.SplashActivity;

/**
 * The ads job on the ads stand-in: the app-open ad at the launcher, the home native ad (and its
 * fallback to the next priority), an interstitial before navigation (shown
 * or failing), a rewarded restore, the rewarded cache and the revenue events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // What App.onCreate does, on a fresh manager.
        AdmobManager.instance = null;
        AdmobManager.getInstance(app).init();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        AdmobManager.instance = null;
        AdmobSPUtils.instance = null;
    }

    private static String startedClass(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.startsWith("Logging event: name=" + event + ",")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adsShowAroundTheJobsAndReportRevenue() throws Exception {
        // The first launcher start loads the app-open ad and opens home at once; a later start in
        // the same process shows the ad and opens home when it is dismissed.
        assertEquals(MainActivity.class.getName(), startedClass(Robolectric.buildActivity(SplashActivity.class).create().get()));
        idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(null, startedClass(splash));
        idle();
        assertEquals(MainActivity.class.getName(), startedClass(splash));

        // Home binds its native ad once loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NativeAdHolder holder = main.findViewById(R.id.native_ad_view);
        assertNotNull(holder.getNativeAd());

        // The scan screen preloads the interstitial. Restore tapped as the screen closes: the ad
        // fails to show, and the target still opens.
        ScanActivity closing = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(app, "photo")).setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The screens started so far (the paywall) are not this job's.
        }
        assertNotNull(AdmobManager.getInstance(app).getInterstitialInfo("insert_other"));
        closing.finish();
        closing.findViewById(R.id.scan_restore).performClick();
        assertEquals(null, startedClass(closing));
        idle();
        assertEquals(RestoreActivity.class.getName(), startedClass(closing));
        // Restore on an open scan screen shows the ad, then opens the target.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(app, "photo")).setup().get();
        idle();
        scan.findViewById(R.id.scan_restore).performClick();
        assertEquals(null, startedClass(scan));
        idle();
        assertEquals(RestoreActivity.class.getName(), startedClass(scan));
        assertTrue(logged("Ad_Impression_revenue"));
        // A shown interstitial is replaced by a new load.
        assertNotNull(AdmobManager.getInstance(app).getInterstitialInfo("insert_other"));

        // A preloaded rewarded ad is kept by later preloads until its cache time has passed.
        AdmobManager manager = AdmobManager.getInstance(app);
        RewardedAd ad = manager.getRewardedAd("rewarded_other");
        assertNotNull(ad);
        manager.preloadAds("rewarded_other");
        idle();
        assertSame(ad, manager.getRewardedAd("rewarded_other"));
        manager.rewardedLoadTime -= manager.getRemoteInfo().getCacheTimeMillis() + 1;
        manager.preloadAds("rewarded_other");
        idle();
        assertNotSame(ad, manager.getRewardedAd("rewarded_other"));

        // A video restored by a rewarded ad: earned, then closed, the restore starts.
        File video = temp.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[2048]);
        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class,
                VideoViewerActivity.createIntent(app, video.getPath(), "video", 0)).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        viewer.findViewById(R.id.viewer_restore).performClick();
        idle();
        View watch = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.restore_watch) != null) {
                watch = dialog.findViewById(R.id.restore_watch);
            }
        }
        watch.performClick();
        assertEquals(null, startedClass(viewer));
        idle();
        assertEquals(RecoveringActivity.class.getName(), startedClass(viewer));

        // Paid events: each reports its revenue, and running totals past a threshold log ltv events.
        new RAdPaidEventListener("rewarded").onPaidEvent(new AdValue(0, "USD", 15000L));
        assertTrue(logged("ltv_revenue"));
        assertTrue(!logged("ltv_revenue002"));
        new RAdPaidEventListener("rewarded").onPaidEvent(new AdValue(0, "USD", 15000L));
        assertTrue(logged("ltv_revenue002"));

        // A stored config whose priority-1 native unit fails: home binds the priority-2 unit's ad,
        // and a second home screen gets one too.
        AdmobSPUtils.instance = null;
        AdmobSPUtils.getInstance(app).setAdConfig(Base64.getEncoder().encodeToString(("{\"native_other\": ["
                + "{\"id\": \"\", \"priority\": 1, \"style\": \"native\"},"
                + "{\"id\": \"ca-app-pub-0/2222\", \"priority\": 2, \"style\": \"native\"}]}").getBytes()));
        AdmobManager.instance = null;
        AdmobManager.getInstance(app).init();
        for (int i = 0; i < 2; i++) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            assertNotNull(((NativeAdHolder) home.findViewById(R.id.native_ad_view)).getNativeAd());
        }

        // When every unit of a placement fails (offline), the interstitial and the native ad stop
        // loading after the last priority instead of starting over at the first.
        AdmobSPUtils.instance = null;
        AdmobSPUtils.getInstance(app).setAdConfig(Base64.getEncoder().encodeToString(("{\"insert_other\": ["
                + "{\"id\": \"\", \"priority\": 1, \"style\": \"insert\"},"
                + "{\"id\": \"\", \"priority\": 2, \"style\": \"insert\"}],"
                + "\"native_other\": [{\"id\": \"\", \"priority\": 1, \"style\": \"native\"}]}").getBytes()));
        AdmobManager.instance = null;
        AdmobManager offline = AdmobManager.getInstance(app);
        offline.init();
        offline.preloadAds("insert_other");
        offline.bindNativeAd("native_other", new NativeAdHolder(app));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }
}
