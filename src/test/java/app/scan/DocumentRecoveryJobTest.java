package app.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import com.tellalor.restore.room.MediaRestoreDatabase;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.intent.MediaRestoreActivity;
import app.ui.DocDetailActivity;
import app.util.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DocumentRecoveryJobTest {

    private static final long DAY = 86_400_000L;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The storage permission that the home screen asks for (all-files access).
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Files that are no image don't decode as one (by default the shadow decodes any bytes).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void tearDown() throws Exception {
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        AdmobManager.instance = null;
        Field db = MediaRestoreDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        MediaRestoreDatabase open = (MediaRestoreDatabase) db.get(null);
        if (open != null) {
            open.close();
        }
        db.set(null, null);
    }

    @Test
    public void listsFilesByKindAndRestoresIntoTheRecycleBin() throws Exception {
        long now = System.currentTimeMillis();
        File oldPhoto = file("DCIM/old.jpg", now - 200 * DAY);
        File photo = file("DCIM/beach.jpg", now - 2 * DAY);
        File newPhoto = file("Pictures/cat.png", now - DAY);
        File video = file("Movies/clip.mp4", now - 3 * DAY);
        file("Download/report.pdf", now - DAY);
        Files.write(new File(storage.getRoot(), "Download/tiny.jpg").toPath(), new byte[10]);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        home.findViewById(R.id.item_recover_document).performClick();
        ScanFileSorter photos = Robolectric.buildActivity(ScanFileSorter.class, nextStarted(home, ScanFileSorter.class)).setup().get();
        assertEquals(Arrays.asList(newPhoto, photo, oldPhoto), listed(photos));

        home.findViewById(R.id.item_recent_files).performClick();
        ScanFileSorter recent = Robolectric.buildActivity(ScanFileSorter.class, nextStarted(home, ScanFileSorter.class)).setup().get();
        assertEquals(Arrays.asList(newPhoto, photo, video), listed(recent));

        // An unpaid user restores the newest photo after the rewarded ad.
        DocDetailActivity detail = openDetail(photos, 0);
        assertEquals("cat.png", detail.binding.fileNameValue.getText().toString());
        assertEquals(SizeUtils.formatSize(newPhoto.length()), detail.binding.fileSizeValue.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.restoreContainer.getVisibility());
        waitFor(() -> AdmobManager.getInstance(detail).getRewardedAd("rewarded_other") != null);
        detail.binding.restoreWatch.performClick();
        Intent binIntent = waitForStart(detail, MediaRestoreActivity.class);
        // The rating prompt is up on this screen, so it stays.
        assertFalse(detail.isFinishing());
        assertInBin(newPhoto, binIntent);

        // After a purchase the pay container is gone and the second button restores at once.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.test-2");
        home.checkPurchases();
        idle();
        DocDetailActivity paid = openDetail(photos, 1);
        assertEquals(View.GONE, paid.binding.restoreContainer.getVisibility());
        paid.binding.restorePay2.performClick();
        assertInBin(photo, waitForStart(paid, MediaRestoreActivity.class));
    }

    private void assertInBin(File original, Intent binIntent) throws Exception {
        MediaRestoreActivity bin = Robolectric.buildActivity(MediaRestoreActivity.class, binIntent).setup().get();
        waitFor(() -> !bin.adapter.getData().isEmpty());
        ProtectFileEntity row = bin.adapter.getItem(0);
        assertEquals(original.getName(), row.getFileName());
        assertEquals(FileMimeUtils.TYPE_IMAGE, row.getFileType());
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(new File(row.getProtectPath()).toPath()));
    }

    private DocDetailActivity openDetail(ScanFileSorter list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(listed(list).get(position).getName(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        return Robolectric.buildActivity(DocDetailActivity.class, nextStarted(list, DocDetailActivity.class)).setup().get();
    }

    private List<File> listed(ScanFileSorter list) {
        try {
            waitFor(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<File> files = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (ScanBean bean : ((ScanFileAdapter) rows.getAdapter()).getData()) {
            files.add(new File(bean.getFilePath()));
        }
        return files;
    }

    private File file(String path, long modified) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) path.length());
        Files.write(file.toPath(), bytes);
        file.setLastModified(modified);
        return file;
    }

    private static Intent nextStarted(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not started");
    }

    private static Intent waitForStart(Activity from, Class<?> target) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
            if (intent == null) {
                Thread.sleep(25);
                idle();
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not started");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
