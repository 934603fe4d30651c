/*
 * Full-screen subscription offer whose price tip is built from stored data and the
 * billed_yearly_after_3_day string. Tapping the subscribe button starts a subscription purchase
 * through the shared billing helper, whose listener finishes the screen when it reports
 * completion; the close button just finishes. When the screen is opened with source "openPur", an
 * interstitial is fetched in onCreate and shown on close or back before leaving. The billing
 * listener is removed in onDestroy.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.hd.whale.common.track.FirebaseManager;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityFreeThreeDayBinding;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.InterstitialInfo;

import java.util.HashMap;

public class FreeThreeDayActivity extends BaseBindingActivity<ActivityFreeThreeDayBinding> implements View.OnClickListener {

    public GoogleBillingUtil billingUtil;
    public static final String EXTRA_IS_FROM = "is_from";
    /**
     * Static, so it holds the source of the most recently created instance and is shared by all
     * instances.
     */
    public static String fromSource;
    public InterstitialInfo interstitialInfo;

    private void loadInterstitial() {
        // Both exit paths check this for null before showing it.
        interstitialInfo = AdmobManager.getInstance(this).getInterstitialInfo("insert_other");
    }

    public static void start(Context context, String srcFrom) {
        Intent intent = new Intent(context, FreeThreeDayActivity.class);
        intent.putExtra(EXTRA_IS_FROM, srcFrom);
        context.startActivity(intent);
    }

    @Override
    public void handleBack() {
        // Shows the interstitial only for the openPur source when one was fetched. It passes no
        // listener, so the normal back handling continues without waiting for the ad.
        if ("openPur".equals(fromSource) && interstitialInfo != null) {
            AdmobManager.getInstance(this).showInterstitialWithListener(this, interstitialInfo, null);
        }

        super.handleBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_three_day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromSource = getIntent().getStringExtra(EXTRA_IS_FROM);

        if (TextUtils.equals(fromSource, "openPur")) {
            loadInterstitial();
        }

        billingUtil = GoogleBillingUtil.getInstance();
        billingUtil.addListener(this, new MyGoogleBillingListener(0) {
            @Override
            public void onComplete(boolean isReady) {
                // Completion reported by the billing helper closes the offer screen.
                finish();
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isActiveSubs) {
                HashMap<String, String> params = new HashMap<>();
                params.put("responseCode", responseCode + "");
                params.put("tag", tag + "");
            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isSubCallback) {
                super.onPurchaseSuccess(purchase, isSubCallback);
                return true;
            }
        });

        // The price stored under restore_data_free, or "$59.99" when none is stored, fills the
        // format placeholder of the billing tip.
        String price = Hawk.get("restore_data_free", "$59.99");
        String tips = getString(R.string.billed_yearly_after_3_day);
        binding.tvPriceTip.setText(String.format(tips, price));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubFree) {
            // The subscription product id matches the Hawk key used for the displayed price.
            billingUtil.purchaseSubs(FreeThreeDayActivity.this, "restore_data_free");
            FirebaseManager.getInstance().logEvent("free_subscription_click");
        } else if (id == R.id.btnClose) {
            if (TextUtils.equals(fromSource, "openPur") && interstitialInfo != null) {
                AdmobManager.getInstance(this).showInterstitialWithListener(this, interstitialInfo, null);
            }

            finish();
        }

    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, and only when billingUtil was set in
        // onCreate.
        if (billingUtil != null) {
            billingUtil.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        binding.btnSubFree.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    public final void close() {
        finish();
    }
}
