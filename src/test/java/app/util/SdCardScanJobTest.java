/*
 * Checks the home SD-card button against Robolectric storage volumes. With only the primary,
 * emulated volume, the button shows the no-card icon and a toast. Once a removable volume is
 * added, a newly built MainActivity shows the card icon, and its dialog's buttons scan only the
 * card. Storage setup, file writing, scan waiting and result listing come from PhotoScanJobTest,
 * whose resetApp undoes that shared state after the test.
 */
package app.util;

import static app.ui.PhotoScanJobTest.awaitScan;
import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.names;
import static app.ui.PhotoScanJobTest.nextIntent;
import static app.ui.PhotoScanJobTest.scanned;
import static app.ui.PhotoScanJobTest.shownView;
import static app.ui.PhotoScanJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.solrenia.seach.R;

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
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.PhotoScanJobTest;
import app.ui.ScanActivity;

/**
 * The home "SD card" job: without a card a toast; with one, the dialog's buttons scan the card
 * for photos or videos.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardScanJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Phone storage; its photo must never appear in a card scan.
     */
    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = PhotoScanJobTest.useStorage(temp);
    }

    @After
    public void tearDown() {
        PhotoScanJobTest.resetApp();
    }

    /**
     * Reads the drawable resource the icon was created from, for comparison with R.drawable ids.
     */
    private static int sdIcon(MainActivity main) {
        return shadowOf(main.binding.mainSdCard.icon.getDrawable()).getCreatedFromResId();
    }

    /** Taps the home SD card button, then the dialog's button; lists what the scan found, then leaves it. */
    private static List<String> scanCard(MainActivity main, int button) throws Exception {
        main.binding.mainSdCard.performClick();
        idle();
        shownView(button).performClick();
        Intent intent = nextIntent(main, ScanActivity.class);
        // The extra marks the scan as a card scan; without it the result would not be limited to
        // the card.
        assertTrue(intent.getBooleanExtra(ScanActivity.EXTRA_IS_SD_CARD, false));
        // Robolectric does not launch started activities, so the started intent is replayed by
        // hand.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        awaitScan(scan.get());
        List<String> found = names(scanned(scan.get()));
        // Destroyed so the second scan starts from a fresh ScanActivity.
        scan.pause().stop().destroy();
        return found;
    }

    @Test
    public void sdCardButtonScansTheCardOnly() throws Exception {
        // A phone photo that card scans must leave out.
        write(new File(storage, "DCIM/phone.jpg"), 2048, 3);
        File card = temp.newFolder("card");
        write(new File(card, "DCIM/card.jpg"), 3000, 5);
        write(new File(card, "Movies/card.mp4"), 4000, 7);

        // The phone's own storage is a volume too, but no removable one.
        ShadowStorageManager volumes = shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class));
        // Primary and emulated but not removable, so the app must still report no card.
        volumes.addStorageVolume(new StorageVolumeBuilder("primary", storage, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_main_sd_no, sdIcon(main));
        main.binding.mainSdCard.performClick();
        idle();
        // utilcode's toast shows its text in its own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.Please_insert), toast.getText().toString());

        // Added after the first MainActivity was built, so a new one is built below to read the
        // volumes again.
        volumes.addStorageVolume(
                new StorageVolumeBuilder("card", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).build());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_main_sd, sdIcon(main));
        // The photo button finds only card.jpg, not phone.jpg or card.mp4; the video button finds
        // only card.mp4.
        assertEquals(Collections.singletonList("card.jpg"), scanCard(main, R.id.card_photos_btn));
        assertEquals(Arrays.asList("card.mp4"), scanCard(main, R.id.card_videos_btn));
    }
}
