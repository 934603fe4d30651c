/*
 * Asks the user for a rating. Like opens the store page for a fixed package and marks the app as
 * rated. NoLike closes the popup, shows the exit tip dialog and also marks the app as rated. Close
 * either finishes the host activity or just dismisses, depending on `finishOnClose`.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import app.util.MoreAppsHelper;

public class RatingDialog extends CenterPopupView implements View.OnClickListener {

    public static final String TAG = "RatingDialog";

    public Handler handler = new Handler(Looper.myLooper());
    public ExitTipDialog exitTipDialog;
    public boolean finishOnClose = false;

    //父容器
    public final Activity activity;

    public RatingDialog(@NonNull Context context, boolean finishOnClose) {
        super(context);
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.finishOnClose = finishOnClose;
    }


    @Override
    public void onCreate() {
        findViewById(R.id.btn_Like).setOnClickListener(this);
        findViewById(R.id.btn_NoLike).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);

        // The exit tip dialog is built here so that it already exists when NoLike is clicked.
        buildExitTipDialog();
    }


    public final void buildExitTipDialog() {
        exitTipDialog = new ExitTipDialog.Builder(activity, 0).build();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_rating;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //没有喜欢
        if (id == R.id.btn_NoLike) {

            dismiss();
            // The rating popup is dismissed first, then the exit tip is shown in its place.
            exitTipDialog.show();
            //标记已经评过分
            ControllerModel.setRating(true);
        }
        //获取已经喜欢,去评分界面
        else if (id == R.id.btn_Like) {
            // Opens the store page for a fixed package id before closing.
            MoreAppsHelper.openStorePage("com.game.recycle.bin.restore.data");
            dismiss();
            //标记已经评过分
            ControllerModel.setRating(true);
        }
        else if (id == R.id.btn_Close) {
            if (finishOnClose) {
                // Finishes the host activity directly instead of dismissing the popup.
                activity.finish();
            } else {
                dismiss();
            }
        }
    }


}
