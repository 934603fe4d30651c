/*
 * Shows a centered popup that compares a total media size with an accumulated "RepairSize" value
 * kept in Hawk, draws a percentage bar between them and switches to a finished layout once the
 * stored value reaches the total. onCreate must bind the views before updateSizeViews writes to
 * them, then registers a local receiver so that an "updateRepair" broadcast redraws the numbers,
 * and then loads the per-day counters. The yes button adds 500 for subscribed, review or test
 * users, or 50 for each rewarded ad for everyone else, each within a daily limit. Every addition
 * goes through addSize, which stores the value and redraws. onDismiss unregisters the receiver.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.AdmobManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RepairDialog extends CenterPopupView implements View.OnClickListener {

    public Activity activity;
    public Button btnYes, btnNo, btnSuccess;
    public TextView tvTitle,tvTip0, tvTip1, tvTip2, tvProgressSize;
    public MaterialProgressBar progressBar;

    public LocalBroadcastManager broadcastManager;
    /**
     * Calendar day on which the counters were last reset, read from Hawk by loadPreferences.
     */
    public Date repairDate;
    /**
     * rewardedCount is checked against rewardedLimit before an ad is offered, and it rises only
     * when a reward is actually earned.
     */
    public final String keyRewardedCount = "rewardedCountKey";
    public int rewardedCount = 0;
    public final int rewardedLimit = 10;
    /**
     * vipSpeedCount counts today's 500-unit boosts for subscribed, review or test users and is
     * capped by vipSpeedLimit, so one boost per day.
     */
    public final String keyVipSpeedCount = "vipSpeedCountKey";
    public int vipSpeedCount = 0;
    public final int vipSpeedLimit  = 1;
    public final String keyRepairDate = "repairDate";
    /**
     * The context is cast to Activity, so building this popup with any other kind of Context
     * throws ClassCastException.
     */
    public RepairDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    private void bindViews() {
        btnYes = findViewById(R.id.dialog_repair_yes);
        btnNo = findViewById(R.id.dialog_repair_no);
        btnSuccess = findViewById(R.id.dialog_repair_success);
        tvTitle = findViewById(R.id.dialog_repair_title);
        tvTip0 = findViewById(R.id.dialog_repair_tip_0);
        tvTip1 = findViewById(R.id.dialog_repair_tip_1);
        tvTip2 = findViewById(R.id.dialog_repair_tip_2);
        progressBar = findViewById(R.id.dialog_repair_progress);
        tvProgressSize = findViewById(R.id.dialog_repair_progress_size);

        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnSuccess.setOnClickListener(this);
    }

    @Override
    public void onCreate() {
        bindViews();

        updateSizeViews();

        // The receiver is registered once per onCreate and must be paired with the unregister call
        // in onDismiss.
        registerReceiver();

        // The counters are only read by onClick, so loading them after the first size update does
        // not affect what is drawn.
        loadPreferences();
    }

    /**
     * Switches to the finished layout only once recoveredInUnit reaches totalInUnit. Nothing in
     * this class switches back.
     */
    public final void showSuccessIfDone(float totalInUnit, float recoveredInUnit) {
        if (recoveredInUnit < totalInUnit) {
            return;
        }

        btnYes.setVisibility(View.GONE);
        btnNo.setVisibility(View.GONE);
        btnSuccess.setVisibility(View.VISIBLE);
        tvTitle.setText(activity.getString(R.string.dialog_fragment_repair_success));
        tvTip0.setVisibility(View.GONE);
        tvTip1.setVisibility(View.GONE);
        tvTip2.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvProgressSize.setVisibility(View.GONE);
    }

    /**
     * Reads the stored day and both counters, with defaults of epoch and 0, then applies the daily
     * reset below.
     */
    public final void loadPreferences() {
        Date todayDate = new Date(System.currentTimeMillis());

        repairDate = Hawk.get(keyRepairDate, new Date(0));
        rewardedCount = Hawk.get(keyRewardedCount, 0);
        vipSpeedCount = Hawk.get(keyVipSpeedCount, 0);

        // Days are compared as yyyy/MM/dd strings in the default time zone. Any different calendar
        // day, earlier or later, resets both counters and the stored date, and the time of day is
        // ignored. With no stored date yet, the first dialog stores today's.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String todayStr = dateFormat.format(todayDate);
        String repairStr = dateFormat.format(repairDate);

        if (!todayStr.equals(repairStr)) {
            rewardedCount = 0;
            vipSpeedCount = 0;
            Hawk.put(keyRepairDate, todayDate);
            Hawk.put(keyRewardedCount, 0);
            Hawk.put(keyVipSpeedCount, 0);
        }
    }

    /**
     * Recomputes every number on screen from ControllerModel.getMediaSize() and the stored
     * RepairSize, then refreshes the bar and checks for completion. It runs on create, on each
     * "updateRepair" broadcast and after each addSize.
     */
    public final void updateSizeViews() {
        long totalSize= ControllerModel.getMediaSize();
        float totalInUnit;
        String totalSign;

        // RepairSize has no unit of its own. It defaults to 0.0 until addSize stores a value.
        float recoveredSize= Hawk.get("RepairSize",0.0f);
        float recoveredInUnit;
        String recoveredSign;

        NumberFormat sizeFormat = new DecimalFormat("##0.00");

        // Sizes above 1048576 bytes are shown in MB and anything up to that in KB. For example,
        // exactly 1048576 bytes gives 1024.00KB, which the step below leaves unchanged.
        if (totalSize>1048576) { // MB
            totalSign = "MB";
            totalInUnit= totalSize/1024f/1024f;
        } else { // KB
            totalSign = "KB";
            totalInUnit= totalSize/1024f;
        }

        // 2097152 bytes gives 2.00MB, raised to 1026.00MB. 524288 bytes gives 512KB, raised to
        // 1536.00KB. This keeps totalInUnit at 1024 or more for non-negative sizes, so
        // updateProgress never divides by zero.
        if (totalInUnit<1024) { // Add 1024 to values below 1024
            totalInUnit = totalInUnit + 1024;
        }

        String titleFormat = activity.getString(R.string.dialog_repair_title);
        String tipFormat = activity.getString(R.string.dialog_fragment_repair_tip_0);
        String progressSizeFormat = activity.getString(R.string.dialog_fragment_repair_size);

        // Each resource string is used as a format with one placeholder, filled with the formatted
        // number and its unit sign.
        tvTitle.setText(String.format(titleFormat, sizeFormat.format(totalInUnit)+totalSign));
        // The recovered value is not converted; it takes the total's unit. Adding 50 therefore
        // shows as 50.00MB when the total is in MB and as 50.00KB when it is in KB.
        recoveredSign = totalSign;
        recoveredInUnit = recoveredSize;
        tvTip0.setText(String.format(tipFormat, sizeFormat.format(recoveredInUnit)+recoveredSign));
        tvProgressSize.setText(String.format(progressSizeFormat, sizeFormat.format(recoveredInUnit)+recoveredSign));

        // The bar is updated before the success check, so a finished state still stores the final
        // percentage before the progress views are hidden.
        updateProgress(totalInUnit, recoveredInUnit);

        showSuccessIfDone(totalInUnit, recoveredInUnit);
    }

    /**
     * Only "updateRepair" is registered in the filter, so the action seen here is that one string.
     */
    public BroadcastReceiver repairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("updateRepair")){
                updateSizeViews();
            }
        }
    };

    public final void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateRepair");
        broadcastManager.registerReceiver(repairReceiver, filter);
    }

    /**
     * Offers the "rewarded_other" ad only when AdmobManager already holds one; otherwise it shows
     * a toast and nothing else happens. Closing the ad does nothing here, and all the work is in
     * onRewardEarned.
     */
    public void showRewardAd() {
        if (AdmobManager.getInstance(activity).getRewardedAd("rewarded_other") == null) {
            ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_no_ad));
            return;
        }
        AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_other", new AdmobManager.MyRewardAdListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRewardEarned(String adsName) {
                // addSize redraws at once, so a reward can complete the repair and show the
                // success layout right away.
                addSize(50);
                ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_speed_ok));

                // The count rises only on an earned reward, so an ad closed without a reward does
                // not use up one of the ten daily views.
                rewardedCount+=1;
                Hawk.put(keyRewardedCount, rewardedCount);
            }
        });
    }

    /**
     * The percentage is truncated, not rounded: 50 of 1026 gives 4.87, which becomes 4. If the
     * recovered value exceeds the total, the value goes past 100, for example 1100 of 1026 gives
     * 107. The same integer is kept in Hawk under "RepairProgress".
     */
    public final void updateProgress(float totalInUnit, float recoveredInUnit) {
        int progress = (int) ((recoveredInUnit / totalInUnit) * 100);
        progressBar.setProgress(progress);
        Hawk.put("RepairProgress", progress);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair;
    }

    @Override
    public void onDismiss() {
        // The receiver was registered in onCreate; unregistering here stops the broadcasts from
        // reaching a closed popup.
        broadcastManager.unregisterReceiver(repairReceiver);
    }

    /**
     * Reads the stored total and writes it back increased by size, so the value accumulates across
     * dialogs and days. It then redraws through updateSizeViews.
     */
    public final void addSize(float size) {
        float recoveredSize= Hawk.get("RepairSize",0.0f);
        Hawk.put("RepairSize", recoveredSize+size);
        updateSizeViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_repair_no) {

            dismiss();
        } else if (id == R.id.dialog_repair_success) {

            // The flag is stored and the "successKnow" broadcast is sent before the popup closes,
            // so listeners see the completion even after this popup is gone.
            Hawk.put("successKnow", true);

            Intent intent = new Intent("successKnow");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            dismiss();
        }  else if (id == R.id.dialog_repair_yes) {
            // Subscribed, review-time or test users get the direct 500 boost. Everyone else goes
            // through the rewarded ad, limited to rewardedLimit views a day.
            if (ControllerModel.checkSubs() || ControllerModel.isReviewTime() || ControllerModel.isTest()) {
                if (vipSpeedCount >= vipSpeedLimit) {
                    // 今日次数已到上限
                    ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_speed_limit));
                    return;
                }

                addSize(500);
                ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_speed_ok));

                vipSpeedCount+=1;
                Hawk.put(keyVipSpeedCount, vipSpeedCount);
            } else {
                if (rewardedCount >= rewardedLimit) {
                    // 观看按钮次数已到上限
                    ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_speed_limit));
                    return;
                }

                showRewardAd();
            }
        }
    }
}
