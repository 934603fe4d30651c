/*
 * Runs the duplicate-photo job: pairs of identical random-content files are written into a
 * temporary storage folder and found through the home screen's duplicate entry. The test checks
 * the confirm dialog's groups and the default selection. It then checks that deletion by an unpaid
 * user waits for the rewarded ad, that the finish screen appears, and that a subscriber's deletion
 * runs at once. setUp and tearDown wipe Hawk storage, test purchases and the ad and billing
 * singletons, and setUp builds and initialises a fresh ad manager. The shown and confirmDelete
 * helpers reach dialogs through Robolectric's record of shown dialogs.
 */
package app.scan;

import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.shownView;
import static app.ui.PhotoScanJobTest.waitFor;
import static app.ui.PhotoScanJobTest.waitForStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.R;
import com.solrenia.seach.model.duplicate.DuplicateBean;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.tellalor.ad.AdmobManager;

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
import java.util.Random;

import app.util.MainActivity;

/**
 * Home "duplicates" → the duplicate list → delete the default selection (an unpaid user after the
 * rewarded ad, a subscriber at once) → the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotosJobTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() {
        Hawk.deleteAll();
        TestPurchases.clear();
        AdmobManager.instance = null;
        // A new ad manager is created and initialised for each test, so ad loads never reuse one
        // from an earlier test.
        AdmobManager.getInstance(RuntimeEnvironment.getApplication()).init();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Granting all-files access lets the home screen start the scan instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestPurchases.clear();
        AdmobManager.instance = null;
        GoogleBillingUtil.instance = new GoogleBillingUtil();
        Hawk.deleteAll();
    }

    /**
     * The same seed always yields the same 8000 bytes, so two files written from one seed are
     * byte-identical, while different seeds give different content.
     */
    private static byte[] content(long seed) {
        byte[] bytes = new byte[8000];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    private File photo(String path, byte[] bytes) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Returns the first dialog of the given type that is still showing, or null if none is.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void twoSameSizedPairsGiveTwoGroupsAndDeletingTheDefaultSelectionKeepsOneOfEach() throws Exception {
        byte[] a = content(1);
        byte[] c = content(2);
        byte[] unique = content(3);
        // Each pair's copies sit in different folders, so a group must gather files across
        // directories.
        List<File> pairA = List.of(photo("a1.jpg", a), photo("DCIM/a2.jpg", a));
        List<File> pairC = List.of(photo("c1.jpg", c), photo("Pictures/c2.jpg", c));
        File lone = photo("DCIM/u.jpg", unique);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_rpd).performClick();
        DeleteConfirmDialog dialog = shown(DeleteConfirmDialog.class);
        assertNotNull(dialog);
        TextView status = dialog.findViewById(R.id.tv_status);
        // Two groups are expected: pair A and pair C. The lone file has no twin.
        String found = main.getString(R.string.delete_confirm_found, 2);
        // The scan runs in the background, so the test polls until the status text shows the found
        // count.
        waitFor(() -> found.contentEquals(status.getText()));
        assertEquals(found, status.getText().toString());

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        List<DuplicateBean> rows = ((com.solrenia.seach.adaper.DuplicateFileAdapter) list.getAdapter()).getData();
        // Six rows: two group headers plus four files.
        assertEquals(6, rows.size());
        List<List<String>> groups = new ArrayList<>();
        for (DuplicateBean row : rows) {
            // Rows come as a header followed by its members, so each header opens a new group list
            // that the following rows fill.
            if (row.isHeader()) {
                groups.add(new ArrayList<>());
            } else {
                groups.get(groups.size() - 1).add(row.getFilePath());
                // The default selection leaves a group's first member unselected and selects every
                // later one. A pair therefore reads false, true.
                assertEquals(groups.get(groups.size() - 1).size() > 1, row.isSelected());
            }
        }
        assertEquals(2, groups.size());
        for (List<String> group : groups) {
            assertEquals(2, group.size());
            assertArrayEquals(Files.readAllBytes(new File(group.get(0)).toPath()),
                    Files.readAllBytes(new File(group.get(1)).toPath()));
        }

        // Unpaid: the confirmed delete opens the rewarded-ad popup; closing it deletes nothing.
        confirmDelete(dialog);
        // Cancelling the ad popup must leave the files untouched.
        shownView(R.id.btn_cancel).performClick();
        idle();
        assertEquals(2, pairA.stream().filter(File::exists).count());
        // The first tap finds no ad loaded yet (it starts the load), the second shows it.
        confirmDelete(dialog);
        shownView(R.id.btn_watch_restore).performClick();
        idle();
        shownView(R.id.btn_watch_restore).performClick();
        Intent finish = waitForStart(main, DeleteFinishActivity.class);

        // One copy of each pair is deleted and the lone file survives, matching the default
        // selection.
        assertEquals(1, pairA.stream().filter(File::exists).count());
        assertEquals(1, pairC.stream().filter(File::exists).count());
        assertTrue(lone.exists());
        assertFalse(dialog.isShowing());

        DeleteFinishActivity done = Robolectric.buildActivity(DeleteFinishActivity.class, finish).setup().get();
        TextView tips2 = done.findViewById(R.id.tv_delete_tips);
        // The tip is formatted with 2, the number of files deleted.
        assertEquals(main.getString(R.string.deleted_files_success_tips, 2), tips2.getText().toString());
        done.findViewById(R.id.btn_go_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());

        // A subscriber deletes at once.
        TestPurchases.add(BillingClient.ProductType.SUBS, "restore_data_annual", "GPA.dup-1");
        // Makes the home screen re-read purchases, so the next tap sees the subscription.
        main.checkPurchases();
        // Seed 4 creates one new pair. The survivors of pairs A and C now have no twin, so only
        // one group is expected below.
        List<File> pairS = List.of(photo("s1.jpg", content(4)), photo("DCIM/s2.jpg", content(4)));
        main.findViewById(R.id.item_rpd).performClick();
        DeleteConfirmDialog again = shown(DeleteConfirmDialog.class);
        String one = main.getString(R.string.delete_confirm_found, 1);
        waitFor(() -> one.contentEquals(((TextView) again.findViewById(R.id.tv_status)).getText()));
        confirmDelete(again);
        // The finish intent's delete_num extra carries the count deleted, here 1; the -1 default
        // would show the extra was missing.
        assertEquals(1, waitForStart(main, DeleteFinishActivity.class).getIntExtra("delete_num", -1));
        assertEquals(1, pairS.stream().filter(File::exists).count());
    }

    /**
     * Taps delete in the duplicate dialog, then taps confirm in the most recent dialog, which the
     * delete tap opened, and drains the main looper.
     */
    private static void confirmDelete(DeleteConfirmDialog dialog) {
        dialog.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }
}
