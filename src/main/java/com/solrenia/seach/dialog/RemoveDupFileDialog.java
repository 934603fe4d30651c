/*
 * Shows a bottom popup that unlocks duplicate-file removal in exchange for watching a rewarded ad.
 * The watch button first checks that an ad is loaded for the "rewarded_rep" placement; if none is,
 * it shows a toast and the popup stays open. Otherwise it shows the ad and forwards the close and
 * reward events to the caller's listener. A reward also dismisses the popup and logs an analytics
 * event.
 */
package com.solrenia.seach.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.hd.whale.common.track.FirebaseManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.solrenia.seach.R;
import com.tellalor.ad.AdmobManager;

@SuppressLint("ViewConstructor")
public class RemoveDupFileDialog extends BottomPopupView implements View.OnClickListener {

    public static final String TAG = "RestoreDialog";

    public final AdmobManager.MyRewardAdListener rewardAdListener;

    /**
     * The listener may be null; each forwarded event checks for that.
     */
    public RemoveDupFileDialog(@NonNull Context context, AdmobManager.MyRewardAdListener rewardAdListener) {
        super(context);
        this.rewardAdListener = rewardAdListener;
    }

    @Override
    public void onCreate() {
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_watch_restore).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void watchAdToRestore() {
        // Assumes the popup's context is an Activity.
        Activity activity = (Activity) getContext();
        // This placement name must match the one used in `showRewardedAd` below, or the check and
        // the shown ad would differ.
        if (AdmobManager.getInstance(activity).getRewardedAd("rewarded_rep") == null) {
            ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_no_ad));
            return;
        }
        // show reward ad.
        AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_rep", new AdmobManager.MyRewardAdListener() {
            @Override
            public void onClose() {
                if (rewardAdListener != null) {
                    // Closing the ad without a reward leaves this popup open.
                    rewardAdListener.onClose();
                }
            }

            @Override
            public void onRewardEarned(String adsName) {
                if (rewardAdListener != null) {
                    rewardAdListener.onRewardEarned(adsName);
                }
                // Only an earned reward dismisses the popup; the analytics event is logged after
                // the caller has been notified.
                dialog.dismiss();
                FirebaseManager.getInstance().logEvent("ad_recovery_success");
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_restore_dup_file;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btn_watch_restore) {
            watchAdToRestore();
        } else if (viewID == R.id.btn_cancel) {
            dismiss();
        }
    }
}
