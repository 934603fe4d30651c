/*
 * Exercises the home videos job against a temporary storage root that holds two videos and one
 * photo. The first test checks that the scan lists only the videos, then restores one through the
 * rewarded ad and the other through a purchase. It compares the restored bytes with the written
 * ones and checks the list that RestoreActivity shows. The second test drives the viewer's ad
 * callbacks directly: a reward must restore exactly once, and only the viewer's own file. Storage
 * setup, scan waiting, tapping and restoring come from PhotoScanJobTest's helpers, and tearDown
 * resets the app state those helpers change.
 */
package app.ui;

import static app.ui.PhotoScanJobTest.awaitScan;
import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.names;
import static app.ui.PhotoScanJobTest.recover;
import static app.ui.PhotoScanJobTest.scanned;
import static app.ui.PhotoScanJobTest.shownView;
import static app.ui.PhotoScanJobTest.startNext;
import static app.ui.PhotoScanJobTest.tap;
import static app.ui.PhotoScanJobTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.intent.RecoveringActivity;
import app.util.MainActivity;

/**
 * The home "videos" job: scan for videos, play one, restore it after the rewarded ad, restore
 * another through a purchase made in the restore dialog, see both in RestoreActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScanJobTest {

    /**
     * TemporaryFolder creates a fresh folder before each test and deletes it afterwards, so the
     * files never carry over between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File storage;

    @Before
    public void setUp() throws Exception {
        // Points the app at a storage root inside the temporary folder; every file the tests write
        // goes under it.
        storage = PhotoScanJobTest.useStorage(temp);
    }

    @After
    public void tearDown() {
        PhotoScanJobTest.resetApp();
    }

    @Test
    public void scanListsTheVideosAndAnUnpaidUserRestoresAfterTheAdAndAfterAPurchase() throws Exception {
        File one = new File(storage, "Movies/one.mp4");
        // Keeps the bytes write returns, to compare them with the restored copy later.
        byte[] oneBytes = write(one, 4000, 3);
        byte[] twoBytes = write(new File(storage, "DCIM/two.mkv"), 6000, 5);
        // The photo is there so the scan has something it must leave out; only the two videos may
        // be listed.
        write(new File(storage, "DCIM/p.jpg"), 2048, 7);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.mainVideos.performClick();
        ScanActivity scan = startNext(main, ScanActivity.class);
        awaitScan(scan);
        // Lists one.mp4 before two.mkv.
        assertEquals(Arrays.asList("one.mp4", "two.mkv"), names(scanned(scan)));

        tap(scan, "one.mp4");
        VideoViewerActivity viewer = startNext(scan, VideoViewerActivity.class);
        // The viewer's player must be the one attached to its player view, and it must play the
        // tapped file's URI.
        assertSame(viewer.player, viewer.binding.playerView.getPlayer());
        assertEquals(Uri.fromFile(one), viewer.player.getCurrentMediaItem().localConfiguration.uri);
        viewer.findViewById(R.id.viewer_restore).performClick();
        idle();
        // Picks the watch-ad option in the restore dialog; recover then follows the restore into
        // RestoreActivity.
        shownView(R.id.restore_watch).performClick();
        idle();
        RestoreActivity restore = recover(viewer);
        assertArrayEquals(oneBytes, Files.readAllBytes(new File(ControllerModel.recoverPath, "one.mp4").toPath()));
        assertEquals(Arrays.asList("one.mp4"), names(RestoreActivity.getAdapter(restore).getData()));

        // Taps in the same scan activity, which is still open under the viewer.
        tap(scan, "two.mkv");
        viewer = startNext(scan, VideoViewerActivity.class);
        viewer.findViewById(R.id.viewer_restore).performClick();
        idle();
        // The user buys the restore in the dialog.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.0001");
        shownView(R.id.restore_pay).performClick();
        idle();
        restore = recover(viewer);
        assertArrayEquals(twoBytes, Files.readAllBytes(new File(ControllerModel.recoverPath, "two.mkv").toPath()));
        // The restore list now holds both files, the earlier one first.
        assertEquals(Arrays.asList("one.mp4", "two.mkv"), names(RestoreActivity.getAdapter(restore).getData()));
    }

    @Test
    public void oneRewardRestoresOnce() throws Exception {
        File video = new File(storage, "v.mp4");
        write(video, 2000, 3);
        // Builds the viewer directly from its intent, without the scan screen.
        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class,
                VideoViewerActivity.createIntent(RuntimeEnvironment.getApplication(), video.getPath(), "video", 0)).setup().get();
        // A second viewer opened over it for another file; back in the first, its own file is restored.
        File other = new File(storage, "w.mp4");
        write(other, 2000, 5);
        // A second viewer for another file is set up after the first. Its file must never appear
        // in the first viewer's restores.
        Robolectric.buildActivity(VideoViewerActivity.class, VideoViewerActivity.createIntent(
                RuntimeEnvironment.getApplication(), other.getPath(), "video", 1)).setup();
        // Close, reward, close, close: only the close that follows a reward restores, and the
        // reward is spent after one use.
        viewer.onClose();
        viewer.onRewardEarned("reward");
        viewer.onClose();
        // A later ad closed before its reward restores nothing.
        viewer.onClose();
        int restores = 0;
        // Drains every start made by the first viewer. Each one must open RecoveringActivity for
        // that viewer's own file path.
        for (Intent intent = shadowOf(viewer).getNextStartedActivity(); intent != null; intent = shadowOf(viewer).getNextStartedActivity()) {
            restores++;
            assertEquals(RecoveringActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(video.getPath(), intent.getStringExtra("file_path"));
        }
        // One reward gives exactly one restore.
        assertEquals(1, restores);
    }
}
