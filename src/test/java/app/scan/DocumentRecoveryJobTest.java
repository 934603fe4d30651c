/*
 * Runs the document-recovery and recent-files jobs end to end under Robolectric. It writes files
 * with chosen modification times into a temporary folder that Robolectric uses as external
 * storage, then opens the home screen. It follows each started intent into the list screen and the
 * detail screen, and reads results back from adapters. setUp and tearDown clear the recycle-bin
 * database, test purchases and the billing and ad singletons, so no state carries between tests.
 * The helpers listed, openDetail and assertInBin wait on the main looper through the shared
 * PhotoScanJobTest helpers, so they only work on a screen that has already been set up.
 */
package app.scan;

import static app.ui.PhotoScanJobTest.closeDatabase;
import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.nextIntent;
import static app.ui.PhotoScanJobTest.waitFor;
import static app.ui.PhotoScanJobTest.waitForStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.hd.whale.common.utils.SizeUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.tellalor.ad.AdmobManager;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.intent.MediaRestoreActivity;
import app.ui.DocDetailActivity;
import app.util.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DocumentRecoveryJobTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). Because it is a long, a product such as 200 *
     * DAY = 17,280,000,000 stays in long arithmetic instead of overflowing int.
     */
    private static final long DAY = 86_400_000L;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The database singleton is static and may still be open from an earlier test in the same
        // JVM. Closing it first keeps old recycle-bin rows out of the row counts asserted below.
        closeDatabase();
        app = RuntimeEnvironment.getApplication();
        // Every file the test writes under the rule's folder is now what the app sees as external
        // storage.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The storage permission that the home screen asks for (all-files access).
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Files that are no image don't decode as one (by default the shadow decodes any bytes).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void tearDown() throws Exception {
        // Purchases and the billing and ad singletons are static. A purchase left here would make
        // the next test see a paid user.
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        AdmobManager.instance = null;
        closeDatabase();
    }

    @Test
    public void listsFilesByKindAndRestoresIntoTheRecycleBin() throws Exception {
        long now = System.currentTimeMillis();
        // The ages fix the expected newest-first order: cat.png (1 day), beach.jpg (2 days),
        // clip.mp4 (3 days), old.jpg (200 days).
        File oldPhoto = file("DCIM/old.jpg", now - 200 * DAY);
        File photo = file("DCIM/beach.jpg", now - 2 * DAY);
        File newPhoto = file("Pictures/cat.png", now - DAY);
        File video = file("Movies/clip.mp4", now - 3 * DAY);
        file("Download/report.pdf", now - DAY);
        // Holds ten zero bytes and keeps the current modification time, unlike the 2048-byte files
        // that file() writes. It appears in neither expected list below.
        Files.write(new File(storage.getRoot(), "Download/tiny.jpg").toPath(), new byte[10]);

        // setup() runs create, start and resume, and idle() then drains the work those steps
        // posted to the main looper.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        home.findViewById(R.id.item_recover_document).performClick();
        // nextIntent skips any other activity the click started and builds the list screen from
        // the matching intent.
        ScanFileSorter photos = Robolectric.buildActivity(ScanFileSorter.class, nextIntent(home, ScanFileSorter.class)).setup().get();
        // The document list holds only the three photos, newest first; the video, the PDF and
        // tiny.jpg are absent.
        assertEquals(Arrays.asList(newPhoto, photo, oldPhoto), listed(photos));

        home.findViewById(R.id.item_recent_files).performClick();
        ScanFileSorter recent = Robolectric.buildActivity(ScanFileSorter.class, nextIntent(home, ScanFileSorter.class)).setup().get();
        // The recent list keeps newest-first order but holds the video and drops old.jpg and
        // report.pdf.
        assertEquals(Arrays.asList(newPhoto, photo, video), listed(recent));

        // An unpaid user restores the newest photo after the rewarded ad.
        ActivityController<DocDetailActivity> detailScreen = openDetail(photos, 0);
        // Position 0 of the photo list is cat.png, per the order asserted above, so this detail
        // screen shows newPhoto.
        DocDetailActivity detail = detailScreen.get();
        assertEquals("cat.png", detail.binding.fileNameValue.getText().toString());
        assertEquals(SizeUtils.formatSize(newPhoto.length()), detail.binding.fileSizeValue.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.restoreContainer.getVisibility());
        // Polls for up to 5 s until the rewarded ad is loaded, so the watch tap below finds an ad
        // to show.
        waitFor(() -> AdmobManager.getInstance(detail).getRewardedAd("rewarded_other") != null);
        detail.binding.restoreWatch.performClick();
        Intent binIntent = waitForStart(detail, MediaRestoreActivity.class);
        // The screen closes (the system then destroys it), though the rating prompt is up.
        assertTrue(detail.isFinishing());
        // Robolectric does not destroy a finishing activity by itself, so the controller is driven
        // through pause, stop and destroy here.
        detailScreen.pause().stop().destroy();
        // One row, since this is the first restore into an empty bin.
        assertInBin(newPhoto, binIntent, 1);

        // A purchase on the next photo's screen restores that photo and hides the pay container;
        // the closed screen restores nothing again.
        DocDetailActivity paid = openDetail(photos, 1).get();
        // The purchase is registered before the pay tap, so the billing query that the tap
        // triggers finds it.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.test-2");
        paid.binding.restorePay.performClick();
        // The bin now has two rows. Row 0 must be beach.jpg, the photo just restored.
        assertInBin(photo, waitForStart(paid, MediaRestoreActivity.class), 2);
        assertEquals(View.GONE, paid.binding.restoreContainer.getVisibility());

        // With two thousand photos, the scan runs far ahead of the list while the main thread is
        // busy, and still every photo is listed.
        for (int i = 0; i < 2000; i++) {
            file("Many/p" + i + ".jpg", now);
        }
        home.findViewById(R.id.item_recover_document).performClick();
        ScanFileSorter many = Robolectric.buildActivity(ScanFileSorter.class, nextIntent(home, ScanFileSorter.class)).setup().get();
        // The sleep runs without idling, so the worker scans ahead while nothing is delivered to
        // the list. listed then idles until the progress view is gone.
        Thread.sleep(1000);
        // Only files under Many are counted, because the earlier photos are listed too.
        assertEquals(2000, listed(many).stream().filter(f -> f.getParentFile().getName().equals("Many")).count());
    }

    /**
     * Opens the bin from the given intent and waits until its adapter has rows. It checks the row
     * count, then checks that row 0 carries the original's name and the image type. Its protected
     * copy must also hold the same bytes as the original.
     */
    private void assertInBin(File original, Intent binIntent, int rows) throws Exception {
        MediaRestoreActivity bin = Robolectric.buildActivity(MediaRestoreActivity.class, binIntent).setup().get();
        waitFor(() -> !bin.adapter.getData().isEmpty());
        assertEquals(rows, bin.adapter.getData().size());
        ProtectFileEntity row = bin.adapter.getItem(0);
        assertEquals(original.getName(), row.getFileName());
        assertEquals(FileMimeUtils.TYPE_IMAGE, row.getFileType());
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(new File(row.getProtectPath()).toPath()));
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. Without the exact
     * 1080×1920 pass, findViewHolderForAdapterPosition would return null. The row title is checked
     * against the listed file before the tap, so the detail screen is known to belong to that
     * file.
     */
    private ActivityController<DocDetailActivity> openDetail(ScanFileSorter list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(listed(list).get(position).getName(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        return Robolectric.buildActivity(DocDetailActivity.class, nextIntent(list, DocDetailActivity.class)).setup();
    }

    /**
     * Waits until the progress view is GONE, taken as the sign the list is complete, then maps
     * each adapter bean to a File by its path.
     */
    private List<File> listed(ScanFileSorter list) {
        try {
            waitFor(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so that listed can be called inside assertEquals
            // without declaring InterruptedException.
            throw new AssertionError(e);
        }
        List<File> files = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (ScanBean bean : ((ScanFileAdapter) rows.getAdapter()).getData()) {
            files.add(new File(bean.getFilePath()));
        }
        return files;
    }

    /**
     * Writes 2048 bytes, each equal to the path length, so files whose paths differ in length
     * differ in content. For example, "DCIM/old.jpg" gives 2048 bytes of value 12. The
     * modification time is set after the write, because writing would otherwise overwrite it with
     * the current time.
     */
    private File file(String path, long modified) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) path.length());
        Files.write(file.toPath(), bytes);
        file.setLastModified(modified);
        return file;
    }

}
