package purchase;

import static app.ui.PhotoScanJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.MainActivity;

/**
 * The subscription job: the weekly paywall opened at start, its purchase as an unpaid user, the
 * free-trial dialog's buy and leave, and MainActivity.checkPurchases once a test adds purchases to
 * the stand-in (and once the store no longer holds them).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private int purchaseFails;

    @Before
    public void setUp() {
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The paywall that a new MainActivity opens, or null when it opens none. */
    private Intent paywallOpenedByHome() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier screens' intents
        }
        MainActivity home = start(MainActivity.class, null);
        Intent intent;
        while ((intent = shadowOf(home).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && Purchase3Activity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private Purchase3Activity openPaywall(Intent intent) {
        Purchase3Activity paywall = start(Purchase3Activity.class, intent);
        GoogleBillingUtil.getInstance().addListener(paywall, new MyGoogleBillingListener(0) {
            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
                if (tag == GoogleBillingUtil.GoogleBillingListenerTag.PURCHASE && isSelf) {
                    purchaseFails++;
                }
            }
        });
        idle();
        return paywall;
    }

    private static void clickInFreeTrialDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paywallFreeTrialAndPurchaseSync() {
        Intent opened = paywallOpenedByHome();
        assertNotNull(opened);
        assertEquals("openPur", opened.getStringExtra(Purchase3Activity.IS_FROM_EXTRA));
        Purchase3Activity paywall = openPaywall(opened);
        assertEquals(paywall.getString(R.string.vip_period_tip, "$13.99"), paywall.binding.tvFree.getText().toString());

        // Buying as an unpaid user: the store answers without a purchase.
        paywall.binding.btnSub.performClick();
        idle();
        assertEquals(1, purchaseFails);
        assertFalse(ControllerModel.checkSubs());
        assertFalse(paywall.isFinishing());

        // Close offers the free trial; its buy launches the same purchase and logs its event.
        ShadowLog.clear();
        paywall.binding.btnClose.performClick();
        idle();
        clickInFreeTrialDialog(R.id.btn_sub);
        assertEquals(2, purchaseFails);
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("sub2_free_click"));
        assertFalse(paywall.isFinishing());

        // Back offers it again; leave closes the paywall.
        paywall.onBackPressed();
        idle();
        clickInFreeTrialDialog(R.id.btn_cancel);
        assertTrue(paywall.isFinishing());

        // A subscription the store holds.
        TestPurchases.add(BillingClient.ProductType.SUBS, "3_free_weekly_pay", "GPA.3355-week");
        MainActivity home = start(MainActivity.class, null);
        assertTrue(ControllerModel.isSubsFreeWeek());
        assertTrue(ControllerModel.checkSubs());
        Map<String, String> orders = Hawk.get("_orderId", new HashMap<>());
        assertEquals("GPA.3355-week", orders.get("3_free_weekly_pay"));
        assertFalse(ControllerModel.isInAppData());

        // Then an in-app restore purchase: data, video and documents unlock.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.7788-data");
        home.checkPurchases();
        idle();
        assertTrue(ControllerModel.isInAppData());
        assertTrue(ControllerModel.isInAppVideo());
        assertTrue(ControllerModel.isInAppDocuments());

        // The paywall no longer opens at start, and its close now simply leaves.
        assertNull(paywallOpenedByHome());
        Purchase3Activity subscribed = openPaywall(new Intent().putExtra(Purchase3Activity.IS_FROM_EXTRA, "openPur"));
        subscribed.binding.btnClose.performClick();
        assertTrue(subscribed.isFinishing());

        // The subscription ends in the store: the next check clears the flag.
        TestPurchases.clear();
        home.checkPurchases();
        idle();
        assertFalse(ControllerModel.checkSubs());
    }
}
