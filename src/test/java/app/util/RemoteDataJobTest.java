/*
 * Drives SplashActivity against a MockWebServer and an in-process install-referrer binder, then
 * checks what lands in Hawk and AppConfig. setUp points MyHttpLink at the server through a system
 * property and clears the LoadRemoteUtils singleton so the next instance reads that URL. Each
 * start call queues one referrer, which the binder's stub hands out once, and waits until it has
 * been taken. The single test runs its steps in order, so later steps see Hawk values stored by
 * earlier ones: three splash starts with different referrers, a direct GBP rate load, then a start
 * with the server shut down.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.http.MyHttpLink;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.LoadRemoteUtils;
import com.solrenia.seach.util.ParseCurrencyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The remote data and install attribution job: SplashActivity loads the ads list, the rate of the
 * product's currency and the ad-shield countries from the app's server (a local MockWebServer),
 * and asks the Play Store's referrer service (a local binder) for the install source.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataJobTest {

    /**
     * Package name under which the fake store is installed and whose referrer service component is
     * registered.
     */
    private static final String STORE = "com.android.vending";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Referrers handed out one per binder call; start treats the queue draining as the sign that
     * the referrer was read.
     */
    private final BlockingQueue<String> referrers = new LinkedBlockingQueue<>();
    /**
     * The ads list overwrites AppConfig.playStoreUrl, so the value is saved here for tearDown to
     * put back.
     */
    private String playStoreUrl;

    @Before
    public void setUp() throws Exception {
        playStoreUrl = AppConfig.playStoreUrl;
        // Answers by path: the ads list and shield countries as plain JSON, the rate as Base64 of
        // a JSON list only for currency=EUR and Base64 of non-list text otherwise, /log with 200,
        // and anything else with 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/ads/list")) {
                    return new MockResponse().setBody("{\"data\":[{\"googleUrl\":\"https://store.test/app\","
                            + "\"iconUrl\":\"https://store.test/icon.png\",\"apkName\":\"other.apk\"}]}");
                }
                // Only EUR gets a parsable rate; GBP, for example, falls through to the next
                // branch, which drives the local-table fallback near the end of the test.
                if (path.equals("/exchange/rate") && "EUR".equals(request.getRequestUrl().queryParameter("currency"))) {
                    String json = "{\"data\":[{\"currency\":\"eur\",\"valueNum\":0.5}]}";
                    return new MockResponse().setBody(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
                }
                if (path.equals("/exchange/rate")) {
                    return new MockResponse().setBody(Base64.encodeToString("no rate".getBytes(), Base64.NO_WRAP));
                }
                if (path.equals("/remote/data")) {
                    return new MockResponse().setBody("{\"data\":[\"US\",\"CN\"]}");
                }
                return new MockResponse().setResponseCode(path.equals("/log") ? 200 : 404);
            }
        });
        // Port 0 lets the system pick a free port; server.url then reports the real one.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(MyHttpLink.SERVER_URL_PROPERTY, server.url("/").toString());
        // Cleared so getInstance builds a new instance after the property is set, rather than
        // reusing one from an earlier test.
        LoadRemoteUtils.instance = null;

        // The Play Store, whose referrer service answers the next queued referrer.
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.setLongVersionCode(80837300);
        // Registers the store package so the package manager reports it as installed.
        shadowOf(app.getPackageManager()).installPackage(store);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = STORE;
        resolve.serviceInfo.name = bind.getComponent().getClassName();
        // Makes the bind intent resolve to the store's referrer service component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        // Binding that intent delivers this stub in-process, so no real store app is needed.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        // Each call consumes one queued referrer; a call made with the queue empty
                        // answers null.
                        answer.putString("install_referrer", referrers.poll());
                        return answer;
                    }
                });
        // Clears the log so loggedRevenueAt only sees events from this test.
        ShadowLog.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(MyHttpLink.SERVER_URL_PROPERTY);
        AppConfig.playStoreUrl = playStoreUrl;
        // Cleared again so a later test does not reuse an instance tied to the shut-down server's
        // URL.
        LoadRemoteUtils.instance = null;
        TestPurchases.clear();
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s), idling the main looper each round so posted
     * callbacks run; the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void start(String referrer) throws InterruptedException {
        // Queued before the activity is built so the binder's first call finds it.
        referrers.add(referrer);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The queue empties once the stub has answered, so returning means the referrer was read.
        await(referrers::isEmpty);
    }

    /**
     * Looks for an "FA" log line of an ltv_revenue event whose text holds the rate; for 0.5 the
     * sought text is "exchange_rate=0.5", as string concatenation prints a double that way.
     */
    private static boolean loggedRevenueAt(double rate) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.startsWith("Logging event: name=ltv_revenue,") && item.msg.contains("exchange_rate=" + rate)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startLoadsRemoteDataAndStoresTheInstallSource() throws Exception {
        // The store reported the weekly product in euros on an earlier run.
        ControllerModel.setProductCurrency("3_free_weekly_pay", "EUR");
        // A stored EUR currency makes the splash request the EUR rate, the only rate the
        // dispatcher serves as a list.
        ControllerModel.setProductPriceLong("3_free_weekly_pay", 4_990_000L);

        start("utm_source=facebook&utm_campaign=fb4a");
        // 0.5 is the valueNum in the EUR answer; all three keys are written asynchronously, hence
        // the await.
        await(() -> Hawk.get("cm_exchange_rate_EUR", 0.0) == 0.5 && Hawk.contains("cm_ads_shield_countries")
                && Hawk.contains("AdsListBean"));
        // The served googleUrl replaces the store URL.
        assertEquals("https://store.test/app", AppConfig.playStoreUrl);
        assertEquals(1, ((List<?>) Hawk.get("AdsListBean")).size());
        // Two entries, US and CN, from /remote/data.
        assertEquals(2, ((List<?>) Hawk.get("cm_ads_shield_countries")).size());
        assertTrue(AppConfig.isFromAd());
        assertEquals("facebook", AppConfig.getInstallSource());

        // A weekly trial bought four days ago: its revenue events use the served rate.
        TestPurchases.add(BillingClient.ProductType.SUBS, "3_free_weekly_pay", "GPA.1");
        // Four days back in milliseconds: 4 × 24 × 3,600,000 = 345,600,000.
        ControllerModel.setFreeSubWeekTime(System.currentTimeMillis() - 4 * 24 * 3600_000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> loggedRevenueAt(0.5));

        // An organic install, and a facebook one outside the ad campaigns, store other sources.
        start("utm_source=google-play&utm_medium=organic");
        assertFalse(AppConfig.isFromAd());
        assertEquals("google-play", AppConfig.getInstallSource());
        // Same facebook source but a different campaign: the source is still stored, but isFromAd
        // turns false.
        start("utm_source=facebook&utm_campaign=summer");
        assertFalse(AppConfig.isFromAd());
        assertEquals("facebook", AppConfig.getInstallSource());

        // A rate answer that is no rate list: the local table's rate is stored.
        LoadRemoteUtils.getInstance().loadCurrencyRate("GBP");
        await(() -> Hawk.contains("cm_exchange_rate_GBP"));

        // With the server down, the local table's rate is stored.
        server.shutdown();
        start("utm_source=google-play&utm_medium=organic");
        double local = ParseCurrencyUtil.getExchangeRate("EUR");
        // Proves the local rate differs from the served 0.5, so the await below can tell the two
        // apart.
        assertNotEquals(0.5, local, 0.0);
        await(() -> ControllerModel.getExchangeRate("EUR") == local);
    }
}
