/*
 * Runs a timed percentage display on the handler's looper. Starting at 3, the shown value rises by
 * 13 every 2 seconds until it is capped at 100. At that point a success tip is shown, an upload
 * flag and the media size are saved, a "showGuide" local broadcast is sent and the popup closes.
 * onCreate starts the Handler chain and dismiss clears it.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.orhanobut.hawk.Hawk;

import app.util.MainActivity;

public class RepairUploadDialog extends CenterPopupView   {

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the dialog,
     * so each step runs there.
     */
    public final Handler handler = new Handler();
    public Runnable progressTask = null;
    public Activity activity;
    public TextView tvProgress;
    /**
     * The shown sequence is 3, 16, 29, 42, 55, 68, 81 and 94; then 107 is capped to 100. That
     * makes nine steps, with 100% shown about 16 seconds after the first.
     */
    public int progress = 3; // The initial progress is 3%

    public RepairUploadDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_upload;
    }

    @Override
    public void onCreate() {
        // post only queues stepProgress, so on this thread's looper it runs after onCreate returns
        // and tvProgress is set by then.
        scheduleProgress();
        tvProgress = findViewById(R.id.repair_upload_progress);
    }

    public final void scheduleProgress() {
        progressTask = this::stepProgress;
        handler.post(progressTask);
    }

    public final void stepProgress() {
        advanceProgress();

        // The chain stops only because the cap makes progress exactly 100. By then dismiss has
        // already removed any pending callbacks.
        if (progress != 100) {
            handler.postDelayed(progressTask, 2000);
        }
    }

    private void advanceProgress() {
        // Cap progress at 100%
        if (progress >= 100) {
            progress = 100;
        }

        String progressText = progress + "%";
        tvProgress.setText(progressText);

        // If the progress reaches 100%, show the success tip, mark the upload done and dismiss the dialog
        if (progress >= 100) {
            // The tip's confirm action calls MainActivity.startClearTop with this activity.
            DialogUtils.getInstance().showTipDialog( activity, activity.getString(R.string.dialog_fragment_success_title), activity.getString(R.string.dialog_fragment_success_tip), activity.getString(R.string.dialog_fragment_success_view), new TipDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    MainActivity.startClearTop(activity);
                }
            });
            // The flag and the broadcast are sent before dismiss, while the activity is still
            // referenced by this popup.
            markUploaded();
            dismiss();
        } else {
            progress += 13; // Increase progress by 13% for the next update
        }
    }

    @Override
    public void dismiss() {
        // Cancel the scheduled task when dialog is dismissed
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Stores "isUpload" as true, lets ControllerModel save the media size, and sends "showGuide"
     * through the local broadcast manager.
     */
    public final void markUploaded() {
        Hawk.put("isUpload", true);
        ControllerModel.saveMediaSize();
        Intent intent = new Intent("showGuide");
        LocalBroadcastManager.getInstance(
                activity).sendBroadcast(intent);
    }
}
