/*
 * Robolectric job test of deleted-media protection. Worker and keep-alive binders are wired into
 * this process, storage access is granted through home, and the test waits until the workers hold
 * the placed files. Each deletion is checked through the count of protect_file_change events, the
 * newest DAO row, the copied bytes and the restore notification. DAO calls go through a
 * single-thread executor, and tearDown undoes the singletons and settings.
 */
package app.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.IRecycleLive;
import com.solrenia.seach.R;
import com.solrenia.seach.klive.NotifyHelper;
import com.solrenia.seach.klive.RecycleKeepManager;
import com.solrenia.seach.manage.notify.NotifyManager;
import com.tellalor.restore.handler.FileWorkService;
import com.tellalor.restore.handler.FileWorkServiceManager;
import com.tellalor.restore.room.MediaRestoreDatabase;
import com.tellalor.restore.room.dao.ProtectFileDao;
import com.tellalor.restore.room.entity.ProtectFileEntity;
import com.tellalor.restore.utils.FileMimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.guard.KeepAliveService;
import app.util.App;
import app.util.MainActivity;

/**
 * The app starts ProtectService; once a new user grants storage access from home it protects the
 * media on the storage, and a deleted photo or video is kept: a row with a copy of its bytes, the
 * restore notification (unless "show_notify" is off) and the "protect_file_change" event.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedMediaProtectionJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private App app;
    private ProtectFileDao dao;
    /**
     * One thread for every DAO call, since Room refuses main-thread queries and the test runs on
     * the main looper's thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Worker controllers are kept so tearDown can destroy each one and held() can read their
     * descriptor maps.
     */
    private final List<ServiceController<? extends FileWorkService>> workers = new ArrayList<>();
    /**
     * Count of protect_file_change posts since setup; delete(file, n) waits for it to reach n.
     */
    private int events;
    private ActivityController<MainActivity> main;
    /**
     * Registered with observeForever, so it counts events without a lifecycle owner and must be
     * removed in tearDown.
     */
    private final Observer<Object> listener = value -> events++;

    @Before
    public void startApp() throws Exception {
        // Singletons left by earlier tests in this sandbox hold an old application.
        NotifyManager.instance = null;
        RecycleKeepManager.instance = null;
        app = (App) RuntimeEnvironment.getApplication();
        // Forgets earlier service starts, so startedService finds only the ones the next onCreate
        // makes.
        shadowOf(app).clearStartedServices();
        // Runs the app's startup again against the reset singletons; this queues the
        // ProtectService and keep-alive starts.
        app.onCreate();
        // Robolectric's own external folder is named "external-cache", which MediaHandler skips.
        ShadowEnvironment.setExternalStorageDirectory(tmp.newFolder("sdcard").toPath());
        dao = MediaRestoreDatabase.getInstance(app).protectFileDao();
        // Starts from an empty table, so the row count in delete() equals the deletion number.
        onIo(dao::deleteAll);
        LiveEventBus.get("protect_file_change", Object.class).observeForever(listener);
    }

    @After
    public void tearDown() {
        LiveEventBus.get("protect_file_change", Object.class).removeObserver(listener);
        for (ServiceController<? extends FileWorkService> worker : workers) {
            worker.destroy();
        }
        if (main != null) {
            main.start(); // back in the foreground for the tests that follow
        }
        // Removes the show_notify setting that the test turns off.
        Hawk.delete("show_notify");
        NotifyManager.instance = null;
        RecycleKeepManager.instance = null;
        io.shutdown();
    }

    @Test
    public void deletedPhotoAndVideoAreKeptNotifiedAndPosted() throws Exception {
        // Reads the start intents queued by onCreate; startedService consumes them, so the order
        // of these calls matters.
        Intent protectStart = startedService(ProtectService.class);
        assertNotNull("the app starts ProtectService", protectStart);
        assertNotNull("the app starts the keep-alive pair", startedService(KeepAliveService.class));

        File photo = place("Pictures/cat.jpg", 40_000);
        File video = place("Movies/clip.mp4", 70_000);
        File quiet = place("Pictures/dog.jpg", 30_000);
        byte[] photoBytes = Files.readAllBytes(photo.toPath());
        byte[] videoBytes = Files.readAllBytes(video.toPath());

        // The system binds the worker services in their own processes; here they run in this one.
        for (Class<? extends FileWorkService> cls : new FileWorkServiceManager().getServiceClass()) {
            // The manager lists the worker classes. Each class gets a controller, and binding its
            // intent returns that worker's binder.
            ServiceController<? extends FileWorkService> worker = Robolectric.buildService(cls).create();
            workers.add(worker);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls),
                    new ComponentName(app, cls), worker.get().onBind(new Intent(app, cls)));
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, KeepAliveService.class),
                new ComponentName(app, KeepAliveService.class), new KeepAliveService.KeepBinder());
        // A new user: the start command comes before storage access is granted.
        ServiceController<ProtectService> protect = Robolectric.buildService(ProtectService.class, protectStart)
                .create().startCommand(0, 1);
        // The controller above was started with flags 0 and start id 1; the later starts use ids 2
        // and 3.
        ProtectService service = protect.get();
        assertNotNull("runs in the foreground", shadowOf(service).getLastForegroundNotification());
        assertTrue("hands the keep-alive service a binder",
                service.onBind(new Intent(app, KeepAliveService.class)) instanceof IRecycleLive);
        assertTrue("binds the keep-alive service", shadowOf(app).getBoundServiceConnections().stream()
                .anyMatch(c -> c instanceof ProtectService.KeepServiceConnection));

        // Access is granted from the home "photos" button; the user then leaves the app.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The click asks for storage access; granting and then resuming lets MainActivity see the
        // permission and start ProtectService again.
        main.get().binding.mainPhotos.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        main.pause().resume();
        Intent restart = startedService(ProtectService.class);
        assertNotNull("the grant starts ProtectService again", restart);
        main.pause().stop();
        protect.withIntent(restart).startCommand(0, 2);

        // The workers open the files asynchronously; held() looks in their protectedFiles maps by
        // absolute path.
        waitFor("the workers hold the media", () -> held(photo) && held(video) && held(quiet));

        // First deletion: one event and one row, with a copy byte-equal to the 40000 random bytes
        // placed as cat.jpg.
        ProtectFileEntity photoRow = delete(photo, 1);
        assertArrayEquals(photoBytes, Files.readAllBytes(new File(photoRow.getProtectPath()).toPath()));
        assertEquals(photo.getAbsolutePath(), photoRow.getRestorePath());
        assertEquals(FileMimeUtils.TYPE_IMAGE, photoRow.getFileType());
        assertNotNull("restore notification", restoreNotification());

        notifications().cancelAll();
        ProtectFileEntity videoRow = delete(video, 2);
        assertArrayEquals(videoBytes, Files.readAllBytes(new File(videoRow.getProtectPath()).toPath()));
        assertEquals(FileMimeUtils.TYPE_VIDEO, videoRow.getFileType());
        assertNotNull("restore notification", restoreNotification());

        // With show_notify false, the deletion is still kept and posted (delete checks event 3 and
        // row 3), but no notification appears.
        Hawk.put("show_notify", false);
        notifications().cancelAll();
        delete(quiet, 3);
        assertNull(restoreNotification());

        // The service stops: its media watching and its 30-minute push stop with it (the app's
        // own push timer is another job's).
        NotifyHelper.instance.timer.cancel();
        // While the service runs, a content observer sits on the images collection; destroy must
        // unregister it.
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        protect.destroy();
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        // Idles past the 30-minute interval and checks that the restore notification stays absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertNull(restoreNotification());

        // Started again, the service's new watcher is answered by the running workers and keeps
        // a photo deleted after that.
        File later = place("Pictures/later.jpg", 20_000);
        // A new service instance gets start id 3; the workers from before stay bound and hold
        // later.jpg once it is watched.
        ServiceController<ProtectService> again = Robolectric.buildService(ProtectService.class, restart)
                .create().startCommand(0, 3);
        waitFor("the workers hold the later photo", () -> held(later));
        delete(later, 4);
        again.destroy();
    }

    private Intent startedService(Class<?> cls) {
        // Pops queued start intents until one names cls; intents for other classes are dropped, so
        // each call consumes the queue up to its match.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private File place(String name, int size) throws Exception {
        File file = new File(tmp.getRoot(), "sdcard/" + name);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private boolean held(File file) {
        for (ServiceController<? extends FileWorkService> worker : workers) {
            // Workers key their maps by absolute path, so the whole path must match, not just the
            // name.
            if (worker.get().protectedFiles.containsKey(file.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /** Deletes the file and returns the newest row once the event of the n-th deletion came. */
    private ProtectFileEntity delete(File file, int n) throws Exception {
        assertTrue(file.delete());
        // Waiting on the event count means the query below runs only after the n-th deletion was
        // posted.
        waitFor("the event of deletion " + n, () -> events == n);
        // Page 1 of 10, run on the io thread; the newest deletion comes first, so rows.get(0)
        // belongs to this file.
        List<ProtectFileEntity> rows = onIo(() -> dao.queryProtectFiles(1, 10));
        assertEquals(n, rows.size());
        assertEquals(file.getAbsolutePath(), rows.get(0).getOriginalPath());
        return rows.get(0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification restoreNotification() {
        return shadowOf(notifications()).getNotification(R.id.nf_restore_protect);
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        // Blocks until the io thread has run the call, and rethrows its failure wrapped in
        // ExecutionException.
        return io.submit(call).get();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 seconds. Each round idles the main looper so posted bus events and
        // service callbacks run, then sleeps 20 ms so other threads can progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
