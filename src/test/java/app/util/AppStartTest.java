/*
 * Starts the app as Android would for a new user with no subscription. It checks that the launcher
 * intent opens SplashActivity, that the splash starts MainActivity, that the home entries are
 * visible and that a Purchase3Activity paywall is started over the home screen. Each screen's
 * visible texts are printed, and its window is drawn into a PNG under target/. Native graphics
 * mode makes drawing produce real pixels, and the fixed qualifiers give both screenshots the same
 * size and density.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrenia.seach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import purchase.Purchase3Activity;

/**
 * Starts the app the way Android does (App, the launcher SplashActivity, MainActivity) as a new,
 * unsubscribed user, prints each screen's visible texts and saves each as a PNG under target/.
 * The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithThePaywallOverIt() throws IOException {
        assertNotNull(App.getInstance());
        // The launch intent comes from the manifest's launcher entry, so this checks that
        // SplashActivity is that entry.
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash's first start must be MainActivity, and that intent is reused to build the
        // home screen.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Runs the work the home screen posted to the main looper before its views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.main_photos, R.id.main_videos, R.id.main_sd_card, R.id.main_recyle_bin,
                R.id.main_whatsapp, R.id.main_refund, R.id.main_similar, R.id.main_rating, R.id.main_game,
                R.id.iv_personal, R.id.iv_sub, R.id.item_recover_document, R.id.item_recent_files, R.id.item_rpd}) {
            assertTrue(main.findViewById(id).isShown());
        }
        show(main, "start-home.png");

        Intent toPaywall = null;
        // Drains every intent the home screen started and keeps the last one for
        // Purchase3Activity. An intent with no component yields null and is skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Purchase3Activity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                toPaywall = next;
            }
        }
        assertNotNull("the paywall opens for an unsubscribed user", toPaywall);
        // The extra tells the paywall that it was opened at start.
        assertEquals("openPur", toPaywall.getStringExtra(Purchase3Activity.IS_FROM_EXTRA));
        Purchase3Activity paywall = Robolectric.buildActivity(Purchase3Activity.class, toPaywall).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(paywall, "start-paywall.png");
        System.out.println("Showing now: " + paywall.getClass().getName() + " over " + main.getClass().getName());
    }

    /** Prints the activity's visible texts and draws its window into target/name. */
    private static void show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screen " + activity.getClass().getName() + ": " + texts);
        // The decor view is laid out by setup; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File file = new File("target", name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; compress returning
            // false fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. A hidden view is skipped together with all of its
     * children, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
