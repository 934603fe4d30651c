/*
 * Holds the photo-scan job tests together with static helpers that the other job tests import. The
 * helpers point emulated storage and the app's static scan and recover paths at a temporary
 * folder, and reset static singletons. They synchronise with background work by sleeping and
 * idling the main looper in bounded loops, then assert that the awaited condition holds. The tests
 * scan written files and open one in the viewer dialog. They restore it after a rewarded ad
 * through the recovering and restore screens, and check ViewerDialog's reward-to-restore logic
 * directly. useStorage must run before any screen is built, and resetApp after each test.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.solrenia.seach.R;
import com.solrenia.seach.dialog.ViewerDialog;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.MyScanUtils;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.tellalor.ad.AdmobManager;
import com.tellalor.restore.room.MediaRestoreDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.ConfirmDialog;
import app.intent.RecoveringActivity;
import app.util.MainActivity;

/**
 * The home "photos" job: scan the storage, open a photo, restore it after the rewarded ad, see it
 * in RestoreActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScanJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The storage root for this test, created by useStorage.
     */
    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = useStorage(temp);
    }

    @After
    public void tearDown() {
        resetApp();
    }

    /** Points the emulated storage, the scan root and the recover folder at a fresh folder, and grants storage. */
    public static File useStorage(TemporaryFolder temp) throws Exception {
        File storage = temp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // These static fields set where the scan starts and where restored files go, so both lie
        // inside the temporary folder.
        ControllerModel.startScanFile = storage.getPath();
        ControllerModel.recoverPath = new File(storage, "Recovered").getPath();
        // Clears the static scan utility, so results from an earlier test are not carried over.
        MyScanUtils.instance = null;
        // As on a device, bytes that are no image don't decode (a video is no photo).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return storage;
    }

    public static void resetApp() {
        MyScanUtils.instance = null;
        AdmobManager.instance = null;
        // The billing utility is replaced with a new instance instead of set to null; ad and scan
        // singletons are simply cleared.
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        TestPurchases.clear();
    }

    /**
     * Byte i is (byte)(i * seed). With seed 3, the bytes run 0, 3, 6, …, and at i = 85 the value
     * 255 wraps to -1. The returned array lets a test compare a restored copy byte for byte.
     */
    public static byte[] write(File file, int size, int seed) throws Exception {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * seed);
        }
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /**
     * Runs every task queued on the main looper that is due now, without advancing its clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the scan's progress dialog has closed (the scan runs on a worker). */
    public static void awaitScan(ScanActivity scan) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart (about 5 s), while the dialog is not yet created or
        // still showing.
        for (int i = 0; i < 500 && (scan.progressDialog == null || scan.progressDialog.isShowing()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse("the scan's dialog closes", scan.progressDialog.isShowing());
    }

    /** The next activity of that type that from started (skipping others, such as the paywall). */
    public static Intent nextIntent(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " is started", intent);
        return intent;
    }

    /** Waits up to 5 s, idling the main looper, for an activity of that type that from starts. */
    public static Intent waitForStart(Activity from, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
            if (intent == null) {
                Thread.sleep(25);
                idle();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Closes the recycle bin's database that an earlier test may have left open. */
    public static void closeDatabase() throws Exception {
        // Reads the private static field by reflection. Setting it back to null afterwards makes
        // the next access open a new database.
        Field db = MediaRestoreDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        MediaRestoreDatabase open = (MediaRestoreDatabase) db.get(null);
        if (open != null) {
            open.close();
        }
        db.set(null, null);
    }

    /** Waits up to 5 s, idling the main looper, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is evaluated again after the loop, so a timeout fails the assertion rather
        // than returning quietly.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /**
     * Searches every dialog shown so far and returns the view from the first one still showing
     * that contains it. The failure message names the resource entry.
     */
    public static <T extends View> T shownView(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no shown dialog holds " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Runs RecoveringActivity to its end (it waits 3-5 s on purpose) and opens RestoreActivity. */
    public static RestoreActivity recover(Activity from) throws InterruptedException {
        RecoveringActivity recovering = startNext(from, RecoveringActivity.class);
        // idleFor advances the looper's clock by 100 ms per pass, so the 3–5 s delay takes about
        // 30–50 passes of simulated time, not real time.
        for (int i = 0; i < 500 && !recovering.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RestoreActivity restore = startNext(recovering, RestoreActivity.class);
        // Its scan of the recover folder shows the loading popup and closes it when done.
        Dialog loading = null;
        // The popup is fetched again on each pass because it may not exist yet. The loop ends once
        // it exists and has closed, or after 500 passes.
        for (int i = 0; i < 500 && (loading == null || loading.isShowing()); i++) {
            loading = RestoreActivity.getPopupView(restore).dialog;
            Thread.sleep(10);
            idle();
        }
        return restore;
    }

    public static List<ScanBean> scanned(ScanActivity scan) {
        // Reads the adapter data of the fragment hosted in scan_container.
        return ((ScanBaseFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_container)).adapter.getData();
    }

    public static List<String> names(List<ScanBean> beans) {
        List<String> names = new ArrayList<>();
        for (ScanBean bean : beans) {
            names.add(new File(bean.getFilePath()).getName());
        }
        // A null comparator sorts by natural order, so callers can compare names whatever order
        // the scan found them in.
        names.sort(null);
        return names;
    }

    /** Taps the scanned file of that name in the grid (after the header row); returns its index. */
    public static int tap(ScanActivity scan, String name) {
        List<ScanBean> found = scanned(scan);
        int index = 0;
        // Matching on "/" + name keeps "a.jpg" from matching a file such as "xa.jpg". The name
        // must be present, or the index runs past the list.
        while (!found.get(index).getFilePath().endsWith("/" + name)) {
            index++;
        }
        RecyclerView grid = scan.findViewById(R.id.recycler_view);
        // measure(0, 0) passes unspecified specs. The layout then gives the grid its size, so view
        // holders exist for findViewHolderForAdapterPosition.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Grid position index + 1 skips the header row at position 0.
        grid.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        idle();
        return index;
    }

    @Test
    public void scanListsThePhotosAndAnUnpaidUserRestoresOneAfterTheRewardedAd() throws Exception {
        byte[] photo = write(new File(storage, "DCIM/a.jpg"), 2048, 3);
        write(new File(storage, "DCIM/b.png"), 3000, 5);
        write(new File(storage, "Pictures/c.jpg"), 4096, 7);
        // tiny.jpg, v.mp4 and old.mp4 are all absent from the three files found below.
        write(new File(storage, "DCIM/tiny.jpg"), 100, 1);
        write(new File(storage, "Movies/v.mp4"), 5000, 9);
        write(new File(ControllerModel.recoverPath, "old.mp4"), 2000, 11);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.mainPhotos.performClick();
        ScanActivity scan = startNext(main, ScanActivity.class);
        awaitScan(scan);

        List<ScanBean> found = scanned(scan);
        assertEquals(3, found.size());
        assertEquals(3, MyScanUtils.getInstance().getScanResults().size());
        // The progress dialog's detail text shows the count found, "3".
        assertEquals("3", ((android.widget.TextView) scan.progressDialog.findViewById(R.id.scanning_detailed)).getText().toString());
        for (ScanBean bean : found) {
            assertEquals("photo", bean.getFileTypeStr());
        }

        int index = tap(scan, "a.jpg");
        // Under the full-width header row, the first file sits in the grid's first cell.
        RecyclerView grid = scan.findViewById(R.id.recycler_view);
        assertEquals(0, ((GridLayoutManager.LayoutParams) grid.findViewHolderForAdapterPosition(1).itemView.getLayoutParams()).getSpanIndex());
        shownView(R.id.viewer_restore).performClick();
        idle();
        // Tapping restore in the viewer shows the offer, with a pay button and a watch button.
        assertTrue(shownView(R.id.restore_pay).isShown());
        shownView(R.id.restore_watch).performClick();
        idle();

        RestoreActivity restore = recover(scan);
        // The restored copy lands in the recover folder under the same name, with the same bytes.
        assertArrayEquals(photo, Files.readAllBytes(new File(ControllerModel.recoverPath, "a.jpg").toPath()));
        List<ScanBean> listed = RestoreActivity.getAdapter(restore).getData();
        // Only a.jpg is listed, not old.mp4, which was already in the recover folder.
        assertEquals(1, listed.size());
        assertTrue(listed.get(0).getFilePath().endsWith("a.jpg"));
        // The scanned bean at the tapped index is now marked as recovered.
        assertTrue(scanned(scan).get(index).isRecovery());

        // Back on the finished scan asks before leaving.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(scan.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanOfEmptyStorageClosesItsDialog() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(RuntimeEnvironment.getApplication(), "photo")).setup().get();
        awaitScan(scan);
        assertTrue(scanned(scan).isEmpty());
        // The file type has no scan, so it shows no progress dialog that nothing would close.
        ScanActivity files = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(RuntimeEnvironment.getApplication(), "file")).setup().get();
        assertNull(files.progressDialog);
    }

    @Test
    public void oneRewardRestoresOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> restored = new ArrayList<>();
        // The callback records position, type and path concatenated, so one restore of this viewer
        // adds "2photo/a.jpg".
        ViewerDialog viewer = new ViewerDialog(activity, 2, "photo", "/a.jpg", (position, type, path) -> restored.add(position + type + path));
        // Closing before any reward restores nothing.
        viewer.onClose();
        viewer.onRewardEarned("reward");
        // Closing after a reward restores once.
        viewer.onClose();
        // A later ad closed before its reward restores nothing.
        viewer.onClose();
        assertEquals(Collections.singletonList("2photo/a.jpg"), restored);
    }
}
