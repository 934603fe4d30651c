/*
 * Walks an unpaid user from the home screen through the profile and settings screens under
 * Robolectric, checking what each click starts, shows or stores. Every activity start lands in one
 * queue on the shadow application, and next and open take intents from it in order. That is why
 * the startup intents are drained first and why each click's intent must be read before the next
 * click. The feedback step turns on activity resolution checking and tearDown turns it off again,
 * so a failure partway through still leaves it reset.
 */
package app.ui;

import static app.ui.PhotoScanJobTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.R;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.dialog.UnSubDialog;
import com.solrenia.seach.manage.notify.NotifyManager;
import com.solrenia.seach.model.ControllerModel;
import com.tellalor.restore.room.entity.ProtectFileEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notify.ProtectService;
import app.util.MainActivity;
import purchase.PurchaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wraps the same application as app, so its started-activity queue holds the starts from every
     * activity the test opens.
     */
    private final ShadowApplication shadowApp = shadowOf(app);

    @After
    public void tearDown() {
        // Empties the purchase list that the cancel step fills through static calls.
        TestPurchases.clear();
        shadowApp.checkActivities(false);
    }

    @Test
    public void profileAndSettingsEntriesAct() {
        // Granted before setup so the home screen starts with storage access.
        shadowApp.grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drains every startup intent, so later calls to next return only what the test's own
        // clicks start.
        while (shadowApp.getNextStartedActivity() != null) {
            // the paywall that opens at start for an unpaid user
        }

        main.findViewById(R.id.iv_personal).performClick();
        PersonalActivity personal = open(PersonalActivity.class);
        personal.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(PurchaseActivity.class.getName(), next().getComponent().getClassName());
        // The upgrade button stays enabled while no purchase is held; the last line of the test
        // checks the opposite once a subscription exists.
        assertTrue(personal.findViewById(R.id.btn_upgrade).isEnabled());
        personal.findViewById(R.id.item_ratting).performClick();
        idle();
        // The first tap, made while the app is not yet marked as rated, shows the rating dialog;
        // after setRating(true) the same tap only toasts.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.dismiss();
        ControllerModel.setRating(true);
        personal.findViewById(R.id.item_ratting).performClick();
        assertEquals(app.getString(R.string.tips_already_evaluated), ShadowToast.getTextOfLatestToast());
        personal.findViewById(R.id.item_more).performClick();
        Intent more = next();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppConfig.getPlayStoreUrl(), more.getDataString());

        personal.findViewById(R.id.item_setting).performClick();
        SettingsActivity settings = open(SettingsActivity.class);
        // The settings screen shows the version in this form.
        assertEquals("Version 1", settings.binding.tvVersion.getText().toString());
        // The notify switch and the stored value flip together; the protection service's restore
        // notification follows the stored value.
        ProtectService protect = Robolectric.buildService(ProtectService.class).create().get();
        // Both the settings screen and the service post through this manager, so its shadow can be
        // checked for the restore notification.
        NotificationManager notifications = NotifyManager.getInstance(app).notificationManager;
        // The first click turns the switch off and the second turns it back on. Hawk.get is given
        // !expected as its default, so a value that was never stored fails the assertion instead
        // of passing.
        for (boolean expected : new boolean[]{false, true}) {
            settings.findViewById(R.id.item_notify).performClick();
            assertEquals(expected, settings.binding.switchNotify.isChecked());
            assertEquals(expected, Hawk.get("show_notify", !expected));
            // Clears the previous pass's notification, so the check below sees only what this
            // restore posted.
            notifications.cancelAll();
            ProtectFileEntity deleted = new ProtectFileEntity();
            deleted.setProtectPath(app.getCacheDir() + "/kept.jpg");
            deleted.setFileType(1);
            protect.onFileRestored(deleted);
            // The notification is posted only while the stored value is true: absent on the first
            // pass, present on the second.
            assertEquals(expected, shadowOf(notifications).getNotification(R.id.nf_restore_protect) != null);
        }

        // Feedback: the toast with no mail app, the mailto intent with one.
        shadowApp.checkActivities(true);
        // With resolution checking on, starting an intent that no activity handles throws
        // ActivityNotFoundException, so the app shows the toast and starts nothing.
        settings.findViewById(R.id.item_send_feedback).performClick();
        idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.add_a_mailbox), toast.getText().toString());
        assertNull(next());
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // Registers a mail activity with a SENDTO filter on the mailto scheme, so the same click
        // now resolves and starts the feedback intent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        settings.findViewById(R.id.item_send_feedback).performClick();
        Intent feedback = next();
        assertEquals("mailto:", feedback.getDataString());
        assertArrayEquals(new String[]{app.getString(R.string.email)}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        shadowApp.checkActivities(false);

        settings.findViewById(R.id.item_share_app).performClick();
        // The share click starts a chooser, and the text intent travels inside it as EXTRA_INTENT.
        Intent shared = next().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(AppConfig.playStoreUrl, shared.getStringExtra(Intent.EXTRA_TEXT));

        // Cancel: the dialog with no subscription; the store's management page for the one held.
        settings.findViewById(R.id.btn_cancel_sub).performClick();
        // Idles so that the dialog shown by the click is on screen before it is checked.
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnSubDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
        TestPurchases.add(BillingClient.ProductType.SUBS, "3_free_weekly_pay", "GPA.0001");
        // Rechecks purchases through the home activity, which updates ControllerModel; the
        // assertion below relies on that refresh.
        main.checkPurchases();
        idle();
        assertTrue(ControllerModel.isSubsFreeWeek());
        settings.findViewById(R.id.btn_cancel_sub).performClick();
        Intent manage = next();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        // With the subscription held, the cancel button opens the store page for that product,
        // naming its sku in the link.
        assertTrue(manage.getDataString().contains("sku=3_free_weekly_pay"));
        // The back key leaves settings (the base back hook).
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        assertFalse(Robolectric.buildActivity(PersonalActivity.class).setup().get().findViewById(R.id.btn_upgrade).isEnabled());
    }

    /**
     * Each call removes one intent from the shared queue and returns null once it is empty.
     */
    private Intent next() {
        return shadowApp.getNextStartedActivity();
    }

    /**
     * Asserts that the next started intent targets type, then builds the activity from that same
     * intent so its extras reach it, and idles until posted work has run.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
