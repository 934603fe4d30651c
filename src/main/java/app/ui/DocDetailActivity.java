/*
 * Shows the name, type, size and date of one file given by path and offers three ways to restore
 * it. The user can restore directly with an existing subscription or document purchase, after an
 * in-app purchase, or after watching a rewarded ad until the reward is earned. Every route ends in
 * restoreFile, which hands the file to FileVM. The activity observes the view model's preview
 * result and, on success, shows a toast, opens MediaRestoreActivity and closes. A billing listener
 * on the shared GoogleBillingUtil instance is keyed to this activity and removed in onDestroy.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hd.whale.common.track.FirebaseManager;
import com.hd.whale.common.utils.DateUtils;
import com.hd.whale.common.utils.SizeUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityDocDetailBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.solrenia.seach.vm.FileVM;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.AdmobManager;

import app.intent.MediaRestoreActivity;

import java.io.File;

public class DocDetailActivity extends BaseBindingActivity<ActivityDocDetailBinding> {

    /**
     * Intent extra key for the file path; createIntent writes it and initViews reads it.
     */
    public static final String EXTRA_FILE_PATH = "key_file_path";

    public FileVM viewModel;
    public File file;
    /**
     * Shared billing helper; it stays null until setupBilling runs, which happens only after
     * initViews has found an existing file.
     */
    public GoogleBillingUtil billingUtil;

    /**
     * Turns on billing debug output and registers a listener keyed by this activity. It then shows
     * the price at once from stored data; onSetup shows it again once billing setup reports back.
     */
    private void setupBilling() {
        GoogleBillingUtil.setDebug(true);
        billingUtil = GoogleBillingUtil.instance;
        billingUtil.addListener(this, new MyGoogleBillingListener(0) {
            @Override
            public void onComplete(boolean isReady) {
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isActiveSubs) {
            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isPrepay) {
                // Records the document purchase first so that updateSubscriptionViews, called
                // next, sees the entitlement and hides the purchase views. The file is then
                // restored without a further click.
                ControllerModel.setInAppDocuments(true);
                refreshSubscriptionState(DocDetailActivity.this);
                restoreFile();
                super.onPurchaseSuccess(purchase, isPrepay);
                return true;
            }

            @Override
            public void onSetup(boolean success) {
                refreshRestorePrice(DocDetailActivity.this);
            }
        });

        showRestorePrice();
    }

    /**
     * Runs for each preview result from the view model. A false result does nothing. A true one
     * asks for a rating only if the user has not rated yet, then shows a toast, opens the
     * restored-media screen and finishes this one.
     */
    private void onRestoreResult(Boolean success) {
        if (success && !ControllerModel.isRating()) {
            DialogUtils.getInstance().showRatingDialog(DocDetailActivity.this, false);
        }
        if (success) {
            ToastUtils.showShort(R.string.file_restored_to_recycle_bin);
            MediaRestoreActivity.start(DocDetailActivity.this);
            finish();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showRewardedAd() {
        // Without a loaded rewarded ad for the "rewarded_other" slot the user gets only a toast;
        // initViews preloads that slot.
        if (AdmobManager.getInstance(this).getRewardedAd("rewarded_other") == null) {
            ToastUtils.showShort(getString(R.string.dialog_fragment_repair_no_ad));
            return;
        }

        // The listener keeps its own reward flag, so each showing starts out unrewarded.
        AdmobManager.getInstance(DocDetailActivity.this).showRewardedAd(DocDetailActivity.this, "rewarded_other", new AdmobManager.MyRewardAdListener() {

            // onRewardEarned sets this flag, and onClose restores only when it is set. Closing the ad
            // before the reward grants nothing.
            public boolean rewarded = false;

            @Override
            public void onRewardEarned(String errorCode) {
                rewarded = true;
                FirebaseManager.getInstance().logEvent("ad_recovery_success");
            }

            @Override
            public void onClose() {
                if (rewarded) {
                    restoreFileFromAd(DocDetailActivity.this);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingUtil is still null if initViews returned early on an empty path or a missing file.
        if (billingUtil != null) {
            billingUtil.removeListener(this);
        }
    }

    public static void start(Context context, String filePath) {
        Intent intent = createIntent(context, filePath);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String filePath) {
        Intent intent = new Intent(context, DocDetailActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        return intent;
    }

    @Override
    public void initViews() {
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);

        // A missing or empty path extra, or a path to a file that does not exist, closes the
        // screen before any ad, observer or billing setup takes place.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        file = new File(filePath);
        if (!file.exists()) {
            finish();
            return;
        }

        AdmobManager.getInstance(this).preloadAds("rewarded_other");
        // Restore outcomes from every route (purchase, ad or direct) arrive through this observer.
        viewModel.getPreviewResult().observe(this, this::onRestoreResult);
        setupBilling();

        binding.fileNameValue.setText(file.getName());
        String type = FileUtils.getFileExtension(file);
        binding.fileTypeValue.setText(type);
        String size = SizeUtils.formatSize(file.length());
        binding.fileSizeValue.setText(size);
        // Shows the last-modified time as a date only: year, month and day, with no time of day.
        String date = DateUtils.formatDate(file.lastModified(), "yyyy-MM-dd");
        binding.fileCreatedValue.setText(date);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(FileVM.class);

        BarUtils.fitStatusBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        // The watch button shows a rewarded ad; earning its reward leads to restoreFile.
        binding.restoreWatch.setOnClickListener(view -> showRewardedAd());

        View.OnClickListener clickListener = this::onRestoreClicked;
        // Both pay buttons share one handler; restorePay2 is the one made visible for entitled
        // users.
        binding.restorePay.setOnClickListener(clickListener);
        binding.restorePay2.setOnClickListener(clickListener);

        updateSubscriptionViews();
    }

    public final void updateSubscriptionViews() {
        // Only changes views when the user is entitled. There is no else branch, so an unentitled
        // user keeps the layout's default visibility.
        if (ControllerModel.checkSubs() || ControllerModel.isInAppDocuments()) {
            binding.restoreContainer.setVisibility(View.GONE);
            binding.restorePay2.setVisibility(View.VISIBLE);
        }
    }

    public final void showRestorePrice() {
        // The price stored under restore_data_price, or "$19.99" when none is stored, fills the
        // format placeholder of the tip string.
        String price = Hawk.get("restore_data_price", "$19.99");
        String tips = getString(R.string.view_restore_pay_tip1);
        binding.restorePayTip1.setText(String.format(tips, price));
    }

    public final void onWatchAdClicked(View view) {
        showRewardedAd();
    }

    public final void onRestoreClicked(View view) {
        // Entitled users restore at once. Others start the in-app purchase of restore_data_price,
        // whose success callback performs the restore.
        if (ControllerModel.checkSubs() || ControllerModel.isInAppDocuments()) {
            restoreFile();
        } else {
            billingUtil.purchaseInApp(DocDetailActivity.this, "restore_data_price");
        }
    }

    public final void restoreFile() {
        // file is null when initViews stopped early.
        if (file == null) {
            return;
        }

        viewModel.restoreFileToStore(file);
    }

    /**
     * These static helpers let the anonymous listeners above call back into the activity through a
     * reference.
     */
    public static void refreshSubscriptionState(DocDetailActivity activity) {
        activity.updateSubscriptionViews();
    }

    public static void refreshRestorePrice(DocDetailActivity activity) {
        activity.showRestorePrice();
    }

    public static void restoreFileFromAd(DocDetailActivity activity) {
        activity.restoreFile();
    }
}
