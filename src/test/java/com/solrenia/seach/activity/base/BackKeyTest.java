package com.solrenia.seach.activity.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.NotifyPushActivity;
import app.ui.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /** The hardware back key goes through BaseActivity.c() to the screen's handleBack. */
    @Test
    public void backKeyReachesTheScreensHandleBack() {
        // NotifyPushActivity overrides handleBack to do nothing: the banner stays.
        Activity banner = Robolectric.buildActivity(NotifyPushActivity.class).setup().get();
        pressBack(banner);
        assertFalse(banner.isFinishing());

        // SettingsActivity keeps the base handleBack, which leaves the screen.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pressBack(settings);
        assertTrue(settings.isFinishing());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
