/*
 * Robolectric test of the recycle bin screen. It seeds copies and rows, opens the bin from home,
 * then drives preview-and-delete, selection mode, the paywall for an unpaid recovery, a paid
 * recovery that writes bytes back to the original paths, a reload on protect_file_change, and
 * emptying the bin. Room refuses main-thread queries, so rows are inserted and counted on
 * short-lived threads. tearDown resets the billing, ad and database singletons.
 */
package app.intent;

import static app.ui.PhotoScanJobTest.closeDatabase;
import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.nextIntent;
import static app.ui.PhotoScanJobTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solrenia.seach.R;
import com.solrenia.seach.dialog.MediaPreviewDialog;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.tellalor.ad.AdmobManager;
import com.tellalor.restore.room.MediaRestoreDatabase;
import com.tellalor.restore.room.entity.ProtectFileEntity;
import com.tellalor.restore.utils.MediaFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.MainActivity;
import app.ui.FreeThreeDayActivity;
import purchase.PurchaseActivity;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinJobTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;
    /**
     * Four slots: three are seeded before the bin opens, and one is protected later to test the
     * reload.
     */
    private File[] originals;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The storage permission that the home screen asks for (all-files access).
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() throws Exception {
        // Clears the fake purchases and replaces the billing, ad and database singletons;
        // otherwise the subscription bought here would leave later tests paid.
        TestPurchases.clear();
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        AdmobManager.instance = null;
        closeDatabase();
    }

    @Test
    public void recycleBinListsPreviewsDeletesRecoversAndEmpties() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Three deleted photos whose copies the protection service kept.
        originals = new File[4];
        for (int i = 0; i < 3; i++) {
            protect(i);
        }

        home.findViewById(R.id.main_recyle_bin).performClick();
        MediaRestoreActivity bin = Robolectric.buildActivity(MediaRestoreActivity.class,
                nextIntent(home, MediaRestoreActivity.class)).setup().get();
        RecyclerView list = bin.findViewById(R.id.recycler_view);
        // Loading is asynchronous, so the test polls until all three rows reach the adapter.
        waitFor(() -> bin.adapter.getData().size() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());

        // A tap previews the newest file; deleting it there removes its copy and row. The reload
        // tells the list at once that it is empty, before the new page comes.
        List<Integer> notified = new ArrayList<>();
        // Records the item count at each onChanged call, so the first recorded count can be
        // checked below.
        bin.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.add(bin.adapter.getData().size());
            }
        });
        // Item 0 is the row with deleteTime 1002, the largest, because the DAO sorts newest first.
        ProtectFileEntity newest = bin.adapter.getItem(0);
        row(list, 0).performClick();
        idle();
        MediaPreviewDialog preview = (MediaPreviewDialog) bin.getSupportFragmentManager()
                .findFragmentByTag(MediaPreviewDialog.class.getSimpleName());
        assertNotNull(preview);
        preview.getDialog().findViewById(R.id.item_delete).performClick();
        confirmLatestDialog();
        waitFor(() -> bin.adapter.getData().size() == 2);
        assertEquals(0, (int) notified.get(0));
        // The deletion from the preview removes the copy on disk as well as the row, leaving the
        // rows with deleteTime 1001 and 1000.
        assertFalse(new File(newest.getProtectPath()).exists());
        assertEquals(2, rowCount());

        // A long press enters selection mode; back leaves it and keeps the screen.
        row(list, 0).performLongClick();
        assertTrue(bin.adapter.isSelectionMode());
        bin.onBackPressed();
        idle();
        assertFalse(bin.adapter.isSelectionMode());
        assertFalse(bin.isFinishing());

        row(list, 0).performLongClick();
        bin.findViewById(R.id.item_select_all).performClick();
        // Once every row is chosen, the select-all button's icon becomes the selected drawable.
        assertEquals(R.drawable.ic_media_selected,
                shadowOf(bin.binding.itemSelectAll.getIcon().getDrawable()).getCreatedFromResId());
        // Unpaid: recovering opens the paywall and keeps the selection; its back offers the free trial.
        bin.findViewById(R.id.item_recover).performClick();
        // The paywall is built from the intent the bin just started, so its back press can be
        // checked for the trial screen that follows.
        PurchaseActivity paywall = Robolectric.buildActivity(PurchaseActivity.class, nextIntent(bin, PurchaseActivity.class)).setup().get();
        assertTrue(bin.adapter.isSelectionMode());
        paywall.onBackPressed();
        assertNotNull(nextIntent(paywall, FreeThreeDayActivity.class));

        // Adds a subscription to the fake store and has home recheck purchases; after that,
        // recovery skips the paywall.
        TestPurchases.add(BillingClient.ProductType.SUBS, "restore_data_annual", "GPA.test-1");
        home.checkPurchases();
        idle();
        bin.findViewById(R.id.item_recover).performClick();
        // Recovery finishes asynchronously, so the test waits for the result dialog, recognised by
        // its tip view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.file_recover_tip) != null);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.file_recover_tip);
        // The expected tip is the success string with a count of 2, the two rows left after the
        // preview deletion.
        assertEquals(app.getString(R.string.media_file_recover_success, 2, app.getString(R.string.recover_files_text)),
                tip.getText().toString());
        for (int i = 0; i < 2; i++) {
            // Each original path now holds the bytes written to its copy, so recovery moved the
            // content back.
            assertArrayEquals(("photo " + i).getBytes(), Files.readAllBytes(originals[i].toPath()));
        }
        waitFor(() -> bin.adapter.getData().isEmpty());
        assertEquals(0, rowCount());

        // A later protected file reloads the list; emptying the bin clears rows and copies.
        protect(3);
        // Posts the same event the protection service sends, which makes the bin reload and pick
        // up the fourth row.
        LiveEventBus.get("protect_file_change", Object.class).post(true);
        waitFor(() -> bin.adapter.getData().size() == 1);
        bin.findViewById(R.id.ic_more).performClick();
        idle();
        // The more button opens a menu dialog; its first row is clicked as the empty-bin action.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        row(menu, 0).performClick();
        confirmLatestDialog();
        waitFor(() -> rowCount() == 0);
        assertTrue(bin.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, bin.findViewById(R.id.empty_view).getVisibility());
        // The copies are also deleted asynchronously, so the folder listing is polled until it is
        // empty.
        waitFor(() -> app.getExternalFilesDir(MediaFileUtils.PROTECT_FOLDER).list().length == 0);
    }

    /** Writes a protected copy and its row, as the protection service does for a deleted file. */
    private void protect(int i) throws Exception {
        originals[i] = new File(storage.getRoot(), "DCIM/photo" + i + ".jpg");
        File copy = MediaFileUtils.createProtectFile(app, "p" + i + ".jpg");
        Files.write(copy.toPath(), ("photo " + i).getBytes());
        ProtectFileEntity entity = new ProtectFileEntity();
        entity.setDeleteTime(1000L + i);
        entity.setFileName(originals[i].getName());
        entity.setFileSize(copy.length());
        entity.setProtectPath(copy.getAbsolutePath());
        entity.setOriginalPath(originals[i].getAbsolutePath());
        entity.setRestorePath(originals[i].getAbsolutePath());
        entity.setMimeType("image/jpeg");
        entity.setFileType(1);
        // Room rejects queries on the main thread, so each insert runs on its own thread and join
        // waits for it.
        Thread t = new Thread(() -> MediaRestoreDatabase.getInstance(app).protectFileDao().insert(entity));
        t.start();
        t.join();
    }

    private int rowCount() {
        int[] count = new int[1];
        // Reads page 1 with a page size of 100, enough for every row this test creates, on its own
        // thread for the same reason as the insert.
        Thread t = new Thread(() -> count[0] = MediaRestoreDatabase.getInstance(app).protectFileDao().queryProtectFiles(1, 100).size());
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count[0];
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 1080x1920, so view holders are bound; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmLatestDialog() {
        // Takes the dialog shown last, clicks its btn_confirm, and idles the main looper so the
        // confirmed action runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

}
