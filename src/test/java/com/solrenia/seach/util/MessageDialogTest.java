/*
 * Opens a real SettingsActivity to host the dialog. It then shows the message dialog through
 * CommonDialogUtils twice, clicking confirm the first time and cancel the second, and records
 * which listener method each click reaches.
 */
package com.solrenia.seach.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.hd.whale.common.dialog.DialogListener;
import com.solrenia.seach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /** AppMessageDialog's buttons reach the listener's confirm and cancel paths (by either name set) and close it. */
    @Test
    public void buttonsCallConfirmAndCancelThenDismiss() {
        // setup() runs the activity through create, start and resume, so it can host a shown
        // dialog.
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DialogListener listener = new DialogListener() {
            @Override
            public void onRightButtonClick(Dialog dialog) {
                calls.add("confirm");
            }

            @Override
            public void onLeftButtonClick(Dialog dialog) {
                calls.add("cancel");
            }
        };
        // The loop's order fixes the expected record: the first pass clicks confirm and the second
        // clicks cancel.
        for (int button : new int[]{R.id.btn_confirm, R.id.btn_cancel}) {
            CommonDialogUtils.showMessage(activity, "Delete?", listener);
            // Each pass shows a new dialog, so the latest one is the dialog just opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            // Runs any tasks the click posted to the main looper, so a posted dismiss has finished
            // before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "cancel"), calls);
    }
}
