/*
 * Runs the refund, rating, similar-apps, game, more-apps and exit entries of the home screen in
 * one sequence, first as an unpaid user and then as a subscriber. Starts are read in order from
 * the application's shared started-activity queue, and dialogs are checked through the latest one
 * Robolectric records. Each step relies on the state the earlier steps left: the subscription
 * added for the refund and the rating made before the exit. setUp and tearDown clear the purchase
 * list, replace the billing instance and destroy every activity the test built, so no test
 * inherits this one's state.
 */
package app.util;

import static app.ui.PhotoScanJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.solrenia.seach.R;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.PersonalActivity;
import purchase.Purchase3Activity;

/**
 * The refund, rating and exit job from the home screen: refund (unpaid and subscriber), rating,
 * "similar apps", the game link, more apps from the profile, and back to the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundRatingExitJobTest {

    /**
     * Every activity built here is added to this list so tearDown can pause, stop and destroy it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity home;

    @Before
    public void setUp() {
        TestPurchases.clear();
        // A new billing instance drops any purchases or connection left by an earlier test.
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks on the home screen and runs the posted work, so any toast, dialog or start exists
     * before it is checked.
     */
    private void tap(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /** utilcode's toasts carry their text in a view of their own. */
    private static String latestToastText() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Returns the latest dialog and fails if it is not showing.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void refundRatingSimilarGameMoreAppsAndExit() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered for tearDown before any assertion can fail.
        controllers.add(controller);
        home = controller.get();
        idle();
        // Drains the startup intents, so the first intent read below comes from the refund tap.
        while (nextIntent() != null) {
            // the paywall and the permission request of the start
        }

        // Unpaid: the toast and the paywall.
        tap(R.id.main_refund);
        assertEquals(home.getString(R.string.refund_main_novip), latestToastText());
        Intent paywall = nextIntent();
        assertEquals(Purchase3Activity.class.getName(), paywall.getComponent().getClassName());
        // The extra marks the paywall as opened from refund.
        assertEquals("refundPur", paywall.getStringExtra(Purchase3Activity.IS_FROM_EXTRA));

        // A subscriber with two orders: the mail names both, one after the other, then the apply dialog.
        TestPurchases.add(BillingClient.ProductType.SUBS, "3_free_weekly_pay", "GPA.1111-week");
        TestPurchases.add(BillingClient.ProductType.SUBS, "restore_data_annual", "GPA.2222-year");
        // Rechecks purchases so the home screen sees both subscriptions before the next refund
        // tap.
        home.checkPurchases();
        idle();
        tap(R.id.main_refund);
        // A subscriber gets the refund dialog, not the paywall.
        assertNull(nextIntent());
        shownDialog().findViewById(R.id.btn_Refund).performClick();
        idle();
        Intent mail = nextIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String theme = home.getString(R.string.refund_dialog_ref_theme);
        assertTrue(theme, theme.endsWith("order: "));
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        // Each order id follows its own copy of the theme, and the two are joined by a comma, for
        // example theme + "GPA.1111-week, " + theme + "GPA.2222-year". Either order is accepted.
        assertTrue(subject, subject.equals(theme + "GPA.1111-week, " + theme + "GPA.2222-year")
                || subject.equals(theme + "GPA.2222-year, " + theme + "GPA.1111-week"));
        // The body splits on blank lines into exactly two parts.
        assertEquals(2, mail.getStringExtra(Intent.EXTRA_TEXT).split("\n\n").length);
        // Once the mail has started, an apply dialog is showing with its first text.
        TextView applied = shownDialog().findViewById(R.id.tv_content1);
        assertEquals(home.getString(R.string.apply_dialog_refund1), applied.getText().toString());
        // The confirm button is found through the text view's root view, which belongs to the same
        // dialog.
        applied.getRootView().findViewById(R.id.btn_confirm).performClick();
        idle();

        // Rating: "like" opens the store page, marks the app rated and closes; a second tap toasts.
        tap(R.id.main_rating);
        Dialog rating = shownDialog();
        rating.findViewById(R.id.btn_Like).performClick();
        idle();
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The like button opens the store page, marks the app as rated and closes the dialog.
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertTrue(ControllerModel.isRating());
        assertFalse(rating.isShowing());
        // A second tap, now that the app is rated, only toasts.
        tap(R.id.main_rating);
        assertEquals(home.getString(R.string.tips_already_evaluated), latestToastText());

        // "Similar apps": the exit tip, whose confirm offers the recommended app.
        tap(R.id.main_similar);
        Dialog similar = shownDialog();
        // Confirming the tip opens the store link and closes the dialog while the home screen
        // stays open.
        similar.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(AppConfig.getPlayStoreUrl(), nextIntent().getDataString());
        assertFalse(similar.isShowing());
        assertFalse(home.isFinishing());

        // The game link carries the advertising id.
        AppConfig.setGaid("gaid-4242");
        // The advertising id set just before must appear in the link the game entry opens.
        tap(R.id.main_game);
        Intent game = nextIntent();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertTrue(game.getDataString().contains("gaid-4242"));

        // More apps from the profile.
        tap(R.id.iv_personal);
        // The profile is built from the intent its tap started, and it is registered for tearDown.
        ActivityController<PersonalActivity> profileController = Robolectric.buildActivity(PersonalActivity.class, nextIntent()).setup();
        controllers.add(profileController);
        profileController.get().findViewById(R.id.item_more).performClick();
        idle();
        Intent more = nextIntent();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppConfig.getPlayStoreUrl(), more.getDataString());

        // Back on home once rated: the exit dialog, whose cancel finishes the app.
        home.onBackPressed();
        idle();
        shownDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
