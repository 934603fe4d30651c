/*
 * Runs App.onCreate afresh and follows each notification the app posts to the activity it opens,
 * through the shadow NotificationManager and the started-activity queue. click inflates a
 * notification's RemoteViews and clicks a view, tap sends its PendingIntent, and splashTarget runs
 * SplashActivity with the resulting intent to get the screen it opens. The singletons are cleared
 * before and after the test because earlier tests in the sandbox leave instances bound to a
 * previous application. Step order matters: the scan push is timed from the start, and typed
 * pushes need the process marked as background first.
 */
package com.solrenia.seach.manage.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.solrenia.seach.R;
import com.solrenia.seach.klive.NotifyHelper;
import com.solrenia.seach.klive.RecycleKeepManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import app.intent.MediaRestoreActivity;
import app.guard.KeepAliveService;
import app.notify.ProtectService;
import app.ui.NotifyPushActivity;
import app.ui.ScanActivity;
import app.util.App;
import app.util.MainActivity;
import app.util.SplashActivity;

/**
 * The app's notifications: the channels and the service notification with its shortcuts, the
 * 30-minute scan push, the typed push with its close button, the restore notification and the
 * push banner shown on unlock, each opening the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    private App app;
    private NotificationManager notifications;

    @Before
    public void startApp() {
        // Singletons left by earlier tests in this sandbox hold an old application.
        NotifyManager.instance = null;
        RecycleKeepManager.instance = null;
        NotifyHelper.instance = null;
        app = (App) RuntimeEnvironment.getApplication();
        // Cleared so the next started service read below is the one this onCreate starts.
        shadowOf(app).clearStartedServices();
        // Called by hand after the singletons are cleared, so they are rebuilt against this
        // application.
        app.onCreate();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        NotifyManager.instance = null;
        RecycleKeepManager.instance = null;
        NotifyHelper.instance = null;
    }

    @Test
    public void notificationsOpenTheirScreens() throws Exception {
        // Both channels must exist before anything is posted on them.
        assertNotNull(notifications.getNotificationChannel(NotifyManager.SERVICE_CHANNEL_ID));
        assertNotNull(notifications.getNotificationChannel(NotifyManager.MEDIA_CHANNEL_ID));

        Intent protectStart = shadowOf(app).getNextStartedService();
        assertEquals(ProtectService.class.getName(), protectStart.getComponent().getClassName());
        // The system connects the keep-alive service that ProtectService binds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, KeepAliveService.class),
                new ComponentName(app, KeepAliveService.class), new KeepAliveService.KeepBinder());
        // Flags 0 and start id 1; the start command puts up the foreground notification read next.
        ProtectService service = Robolectric.buildService(ProtectService.class, protectStart)
                .create().startCommand(0, 1).get();
        RemoteViews shortcuts = shadowOf(service).getLastForegroundNotification().contentView;
        // Each shortcut goes through the splash, which must open ScanActivity with the matching
        // scan type.
        assertScan("photo", splashTarget(click(shortcuts, R.id.photo)));
        assertScan("video", splashTarget(click(shortcuts, R.id.video)));

        // The scan push comes after 30 quiet minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertNull(posted(R.id.nf_restore_protect));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The scan push, the typed push and the restore notification all use this id, so each new
        // one replaces the last and posted returns the latest.
        assertScan("photo", tap(posted(R.id.nf_restore_protect).contentIntent));

        // Typed pushes come only while the app is in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED makes the process count as background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        NotifyManager manager = NotifyManager.getInstance(app);
        // Type 1 leads to a VIDEO start, as asserted below.
        manager.showTypedPushNotification(1);
        Notification typed = posted(R.id.nf_restore_protect);
        Intent typedSplash = tap(typed.contentIntent);
        // The default of -9 tells a missing extra apart from any real value.
        assertEquals(NotifyStart.VIDEO, typedSplash.getIntExtra("notify_start", -9));
        assertScan("video", splashTarget(typedSplash));
        click(typed.contentView, R.id.close);
        // The close click's broadcast is handled only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the cancel receiver removed it", posted(R.id.nf_restore_protect));

        manager.showRestoreNotification("/none.jpg", 0);
        Notification restore = posted(R.id.nf_restore_protect);
        assertEquals(Notification.PRIORITY_MAX, restore.priority);
        Intent restoreSplash = tap(restore.contentIntent);
        assertEquals(NotifyStart.SERVICE, restoreSplash.getIntExtra("notify_start", -9));
        // The restore notification opens MediaRestoreActivity rather than a scan.
        assertEquals(MediaRestoreActivity.class.getName(), splashTarget(restoreSplash).getComponent().getClassName());

        // Unlocking shows the banner's notification; it opens the banner, whose tap opens the app.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Notification bannerNotification = posted(NotifyManager.ACTIVITY_NOTIFY_ID);
        assertNotNull(bannerNotification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertNotNull(bannerNotification.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent bannerIntent = tap(bannerNotification.contentIntent);
        NotifyPushActivity banner = Robolectric.buildActivity(NotifyPushActivity.class, bannerIntent).setup().get();
        banner.binding.getRoot().performClick();
        Intent bannerSplash = shadowOf(banner).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), bannerSplash.getComponent().getClassName());
        // The banner's type decides the start: 1 or less gives PHOTO, anything higher gives VIDEO.
        assertEquals(banner.notifyActType <= 1 ? NotifyStart.PHOTO : NotifyStart.VIDEO,
                bannerSplash.getIntExtra("notify_start", -9));
        assertTrue(banner.isFinishing());
        // A second banner from the same intent checks that close finishes it without opening
        // anything.
        NotifyPushActivity closed = Robolectric.buildActivity(NotifyPushActivity.class, bannerIntent).setup().get();
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    private Notification posted(int id) {
        return shadowOf(notifications).getNotification(id);
    }

    /** Clicks a view of the notification's layout and returns the activity it started, if any. */
    private Intent click(RemoteViews views, int viewId) {
        // apply inflates the RemoteViews into real views, so clicking one fires its pending
        // intent.
        views.apply(app, new FrameLayout(app)).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent tap(PendingIntent pendingIntent) throws Exception {
        pendingIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the splash screen with the intent and returns the screen it opens over home, or home. */
    private static Intent splashTarget(Intent splashIntent) {
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent target = null;
        // Drains every started activity and keeps the first one, unless it is MainActivity, in
        // which case the next one replaces it. A screen opened over home therefore wins, home is
        // returned only when nothing else was opened, and null is returned when nothing started.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (target == null || target.getComponent().getClassName().equals(MainActivity.class.getName())) {
                target = next;
            }
        }
        return target;
    }

    private static void assertScan(String type, Intent intent) {
        // Checks both the target screen and the scan type extra, so a photo/video mix-up fails.
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra(ScanActivity.EXTRA_SCAN_TYPE));
    }
}
