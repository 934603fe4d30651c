/*
 * Runs a photo or video scan inside a fragment and shows its progress in a modal dialog. onCreate
 * reads the scan type and SD-card flag from the intent, with photo as the default type. It then
 * sets the title, attaches the matching fragment with this activity as its processCallback,
 * preloads ads and opens the progress dialog. Progress, item and finish callbacks update or
 * dismiss the shared progressDialog. Back asks for confirmation before the scan is stopped through
 * ControllerModel. The restore button opens RestoreActivity, showing an interstitial first when
 * one is loaded.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.databinding.ActivityScanBinding;
import com.solrenia.seach.dialog.CustomDialog;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.fragment.ScanPhotoFragment;
import com.solrenia.seach.fragment.ScanVideoFragment;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.InterstitialInfo;

import app.dialog.ConfirmDialog;

public class ScanActivity extends BaseActivity implements ScanBaseFragment.ScanProcessCallback,
        View.OnClickListener {

    /**
     * Intent extra keys written by createIntentWithSdCard and read back in onCreate.
     */
    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_IS_SD_CARD = "is_sd_card";

    public ActivityScanBinding binding;
    public CustomDialog progressDialog;

    /**
     * Empty until onCreate, which always replaces it with a non-empty value.
     */
    public String scanType = "";   //photo | video | file
    public boolean isSdCard;

    // ========== 广告相关 ==========
    public void loadRewardedAd() {
        // "insert_other" is also the placement that onClick later looks up for the restore
        // interstitial.
        AdmobManager.getInstance(this).preloadAds("rewarded_other","insert_other");
    }

    // ========== 页面启动 ==========

    public static void start(Context ctx, String scanType, boolean isSdCard) {
        ctx.startActivity(createIntentWithSdCard(ctx, scanType, isSdCard));
    }

    public static Intent createIntent(Context ctx, String scanType) {
        // Same as createIntentWithSdCard with isSdCard false.
        return createIntentWithSdCard(ctx, scanType, false);
    }

    public static Intent createIntentWithSdCard(Context ctx, String scanType, boolean isSdCard) {
        Intent i = new Intent(ctx, ScanActivity.class);
        i.putExtra(EXTRA_SCAN_TYPE, scanType);
        i.putExtra(EXTRA_IS_SD_CARD, isSdCard);
        return i;
    }

    // ========== UI 初始化 ==========

    private void updateTitle() {
        // Any value other than photo or video, such as file, gets the generic scan_file title.
        if (scanType == null) {
            return;
        }
        switch (scanType) {
            case "photo":
                binding.tvTitle.setText(getString(R.string.scan_photos));
                break;
            case "video":
                binding.tvTitle.setText(getString(R.string.scan_videos));
                break;
            default:
                binding.tvTitle.setText(getString(R.string.scan_file));
        }
    }

    private void showScanFragment() {
        // Only photo and video attach a fragment, and at most one of the two ifs can match. Any
        // other type leaves scan_container empty.
        if (scanType.equals("photo")) {
            ScanBaseFragment fragment = ScanPhotoFragment.newInstance(isSdCard);
            // The fragment reports progress through processCallback, so this activity is set on it
            // before it is added.
            fragment.processCallback = this;
            replaceFragment(R.id.scan_container, fragment);
        }

        if (scanType.equals("video")) {
            ScanBaseFragment fragment = ScanVideoFragment.newInstance(isSdCard);
            fragment.processCallback = this;
            replaceFragment(R.id.scan_container, fragment);
        }
    }

    private void showProgressDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // A builder is made on every call but used only the first time. The dialog is then reused,
        // and because it is not cancelable, only the scan callbacks or onDestroy close it.
        if (progressDialog == null) {
            builder.setContentView(R.layout.scan_progress_dialog);
            builder.canceledOnTouchOutside = false;
            builder.cancelable = false;
            builder.setHeightDp(100);
            builder.setWidthDp(300);
            progressDialog = builder.build();
        }
        progressDialog.show();
    }

    public final void showStopScanDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, 6);
        dialog.setTitleText(getResources().getString(R.string.Sign_out));
        dialog.setContentText(getResources().getString(R.string.dialog_content_text));
        dialog.setCancelText(getResources().getString(R.string.dialog_no));
        dialog.setConfirmText(getResources().getString(R.string.dialog_yes));
        dialog.showCancelButton(true);
        dialog.show();

        dialog.cancelClickListener = new ScanStopListener(0);
        // Confirming stops the scan and closes the screen; the cancel listener only closes the
        // dialog.
        dialog.confirmClickListener = confirmed -> this.stopScanAndExit(confirmed);
    }

    // ========== 回调实现 ==========

    @Override
    public void onScanStateChanged(boolean isScanning) {

    }

    @Override
    public void handleBack() {
        // A back request takes the same route as the on-screen back button: the stop-scan
        // confirmation.
        showStopScanDialog();
    }

    @Override
    public void onProgress(int count, int ignore) {
        // The views are looked up on each call. progressDialog exists here because only photo and
        // video attach a scanning fragment, and onCreate builds the dialog for exactly those
        // types. Unlike onItemChanged, this sets the text on the calling thread.
        TextView countText = progressDialog.findViewById(R.id.scanning_detailed);
        TextView ignoreText = progressDialog.findViewById(R.id.tv_ignore);
        ignoreText.setText(String.valueOf(ignore));
        countText.setText(String.valueOf(count));

    }

    @Override
    public void onItemChanged(int count, int totalSize) {
        // Posted to the UI thread; updateDialogProgress skips the update if the dialog is gone.
        runOnUiThread(() -> updateDialogProgress(count));
    }

    @Override
    public void onCountChanged(int count, int ignore) {
        // The scan is over, so the dialog closes. If Hawk's isUpload flag is unset or false, a
        // completion dialog follows; otherwise only a toast appears.
        progressDialog.dismiss();
        if (!Hawk.get("isUpload", false)) {
            runOnUiThread(() -> showCompletionDialog());
        } else {
            ToastUtils.showShort(getString(R.string.scan_completed));
        }
    }

    // ========== 点击事件 ==========

    @Override
    public void onClick(View v) {
        // scan_back behaves like handleBack.
        int id = v.getId();
        if (id == R.id.scan_back) {
            showStopScanDialog();
        } else if (id == R.id.scan_restore) {
            // The interstitial is shown only when one is already loaded; otherwise the restore
            // screen opens at once.
            final InterstitialInfo interstitialInfo = AdmobManager.getInstance(this).
                    getInterstitialInfo("insert_other");
            if (interstitialInfo != null) {
                // The listener calls onRestoreAdShown, which opens the same restore screen as the
                // else branch.
                AdmobManager.getInstance(ScanActivity.this).showInterstitialWithListener(ScanActivity.this, interstitialInfo, this::onRestoreAdShown);
            } else {
                // RestoreActivity always receives false here, whatever this screen's isSdCard is.
                RestoreActivity.start(this, scanType, false);
            }
        }
    }

    // ========== UI 操作 ==========

    public final void updateDialogProgress(int count) {
        if (progressDialog != null) {
            progressDialog.setDetailText(count);
        }
    }

    public final void showCompletionDialog() {
        DialogUtils.getInstance().showRepairTipDialog(this);
    }

    // ========== Activity 生命周期 ==========

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.barColor));

        // 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        // 设置事件
        binding.setOnClickListener(this);

        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_SCAN_TYPE);
        // isEmpty covers both a missing extra (null) and "", so either case scans photos.
        if (TextUtils.isEmpty(type)) {
            type = "photo";
        }

        isSdCard = intent.getBooleanExtra(EXTRA_IS_SD_CARD, false);
        // scanType must be set before updateTitle and showScanFragment, which both read it.
        scanType = type;
        updateTitle();
        // 加载扫描和广告
        showScanFragment();
        loadRewardedAd();
        // Only the photo and video fragments scan, and their end closes the dialog; another type
        // shows its empty screen without it.
        if (scanType.equals("photo") || scanType.equals("video")) {
            showProgressDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped so its window does not outlive the destroyed
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void onRestoreAdShown(InterstitialAd interstitialAd) {
        RestoreActivity.start(this, scanType, false);
    }

    public final void stopScanAndExit(ConfirmDialog dialog) {
        // The global stop flag is raised and mediaSize is reset to 0 before the dialog closes and
        // the screen finishes.
        ControllerModel.setStop(true);
        ControllerModel.mediaSize = 0L;
        dialog.dismiss();
        finish();
    }

    public static void cancelDialog(ConfirmDialog dialog) {
        // Entry point used by ScanStopListener for the cancel button.
        dialog.cancel();
    }
}
