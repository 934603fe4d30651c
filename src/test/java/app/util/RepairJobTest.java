package app.util;

import static app.ui.PhotoScanJobTest.idle;
import static app.ui.PhotoScanJobTest.shownView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.MyScanUtils;
import com.tellalor.ad.AdmobManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Date;

import app.ui.ScanActivity;
import button.ActionButton;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The manual restore ("repair") job: the tip and upload dialogs after a scan, the guide and the
 * repair state on the home button, the progress ticks, the repair dialog, completion, and the
 * contact dialog without a repair.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private String startScanFile;

    @Before
    public void setUp() throws Exception {
        startScanFile = ControllerModel.startScanFile;
        File storage = temp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ControllerModel.startScanFile = storage.getPath();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ControllerModel.mediaSize = 0L;
        AdmobManager.instance = null;
        AdmobManager.getInstance(app).init();
    }

    @After
    public void tearDown() {
        ControllerModel.startScanFile = startScanFile;
        ControllerModel.mediaSize = 0L;
        AdmobManager.instance = null;
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void repairRunsFromScanToCompletionAndButtonFallsBackToContact() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        ActionButton button = main.findViewById(R.id.main_whatsapp);
        idle();

        // A scan of the (empty) storage runs; as it ends having found 3 MB, the tip dialog asks to
        // upload, and yes runs the timed upload.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(app, "photo")).setup().get();
        for (int i = 0; i < 500 && MyScanUtils.scanning; i++) {
            Thread.sleep(10);
            idle();
        }
        ControllerModel.mediaSize = 3L * 1024 * 1024;
        scan.onCountChanged(1, 0);
        idle();
        shownView(R.id.dialog_fragment_yes).performClick();
        idle();
        TextView upload = shownView(R.id.repair_upload_progress);
        assertEquals("3%", text(upload));
        assertFalse(Hawk.get("isUpload", false));
        idleFor(Duration.ofSeconds(20));
        assertEquals("100%", text(upload));
        assertTrue(Hawk.get("isUpload", false));
        assertEquals(3L * 1024 * 1024, ControllerModel.getMediaSize());

        // Home shows the guide over the button and switches it to the repair state.
        assertEquals(app.getString(R.string.dialog_fragment_repair), text(button.title));
        shownView(R.id.guide_i_know).performClick();
        assertThrows(AssertionError.class, () -> shownView(R.id.guide_i_know));
        // The success tip's OK goes back to the home screen already in the stack.
        shownView(R.id.tip_ok).performClick();
        Intent home = shadowOf(scan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Each 3 s tick adds 1/20/4320 of the total size (3 MB + 1024 = 1027 MB).
        float total = 1027f;
        float before = Hawk.get("RepairSize", 0f);
        idleFor(Duration.ofSeconds(30));
        assertEquals(before + 10 * total / 20 / 4320, Hawk.get("RepairSize", 0f), 1e-3);

        // The button opens the repair dialog (and loads a rewarded ad); with none ready yet, "yes"
        // says so.
        AdmobManager.getInstance(app).rewardedMap.clear();
        button.performClick();
        TextView size = shownView(R.id.dialog_repair_progress_size);
        shownView(R.id.dialog_repair_yes).performClick();
        idle();
        assertEquals(app.getString(R.string.dialog_fragment_repair_no_ad), text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));
        // Once the ad is loaded, watching it adds 50 MB, which the dialog shows.
        float beforeAd = Hawk.get("RepairSize", 0f);
        shownView(R.id.dialog_repair_yes).performClick();
        idle();
        float afterAd = Hawk.get("RepairSize", 0f);
        assertEquals(beforeAd + 50, afterAd, 1e-3);
        assertTrue(text(size).contains(new java.text.DecimalFormat("##0.00").format(afterAd) + "MB"));
        MaterialProgressBar bar = shownView(R.id.dialog_repair_progress);
        assertEquals((int) (afterAd / total * 100), bar.getProgress());
        assertEquals(MaterialProgressBar.PROGRESS_STYLE_HORIZONTAL, bar.getProgressStyle());
        // The day's ten ad speed-ups used up, "yes" says to try tomorrow; a dialog opened on a later
        // day (the stored day moved back one) offers them again.
        for (int i = 1; i <= 10; i++) {
            shownView(R.id.dialog_repair_yes).performClick();
            idle();
        }
        assertEquals(app.getString(R.string.dialog_fragment_repair_speed_limit),
                text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));
        shownView(R.id.dialog_repair_no).performClick();
        Hawk.put("repairDate", new Date(Hawk.<Date>get("repairDate").getTime() - Duration.ofDays(1).toMillis()));
        button.performClick();
        float beforeNextDay = Hawk.get("RepairSize", 0f);
        shownView(R.id.dialog_repair_yes).performClick();
        idle();
        assertEquals(beforeNextDay + 50, Hawk.get("RepairSize", 0f), 1e-3);
        shownView(R.id.dialog_repair_no).performClick();

        // The app is closed: the ticks stop with it.
        first.pause().stop().destroy();
        float closed = Hawk.get("RepairSize", 0f);
        idleFor(Duration.ofSeconds(30));
        assertEquals(closed, Hawk.get("RepairSize", 0f), 0f);

        // 60 days later the catch-up (1/20/4320 of the total per minute away) completes it. The
        // code reads the wall clock, so the last tick's time is moved back instead.
        Hawk.put("endTime", Hawk.get("endTime", 0L) - Duration.ofDays(60).toMillis());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(100, (int) Hawk.get("RepairProgress", 0));
        button = main.findViewById(R.id.main_whatsapp);
        button.performClick();
        View success = shownView(R.id.dialog_repair_success);
        assertEquals(View.VISIBLE, success.getVisibility());
        success.performClick();
        idle();
        assertEquals(app.getString(R.string.main_whatsapp), text(button.title));

        // With no repair running, the button opens the contact dialog and its mail.
        button.performClick();
        shownView(R.id.btn_Go).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }
}
