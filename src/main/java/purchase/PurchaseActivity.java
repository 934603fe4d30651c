/*
 * Full-screen subscription screen with two purchase buttons, for the "restore_data_annual" and
 * "restore_data_free" products, and a close button. onCreate registers a listener on the shared
 * GoogleBillingUtil instance. The listener finishes the screen when a billing flow completes and
 * re-renders both price texts after a successful product query, and onDestroy removes it. The
 * caller's source string is held in a static field set by start(). It is passed to
 * FreeThreeDayActivity, which is launched when the user leaves by back or close while
 * ControllerModel.checkSubs() returns false.
 */
package purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.hd.whale.common.track.FirebaseManager;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPurchaseBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.orhanobut.hawk.Hawk;

import app.ui.FreeThreeDayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseActivity extends BaseBindingActivity<ActivityPurchaseBinding> implements View.OnClickListener {

    public ArrayList<Object> items;
    public GoogleBillingUtil billingUtil;
    public String payTag;
    /**
     * Static, so every instance shares it and sees the value from the latest start() call; a
     * screen launched any other way reads whatever was stored last, or null.
     */
    public static String source;

    /**
     * Static entry point that re-renders both price texts for the given activity; the query
     * callback in onCreate uses it.
     */
    public static void refreshPrices(PurchaseActivity activity) {
        activity.setPriceTexts();
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        // Stored statically rather than as an intent extra, so the Intent itself carries no
        // source.
        source = from;
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Leaving is not blocked here: FreeThreeDayActivity is started, and then the default back
        // handling still runs.
        if (!ControllerModel.checkSubs()) {
            FreeThreeDayActivity.start(this, source);
        }
        super.onBackPressed();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_Pur) {
            // Each button starts the purchase for its own product ID; results come back through
            // the listener registered in onCreate.
            billingUtil.purchase(this, "restore_data_annual");
            payTag = "_pay_now";
            FirebaseManager.getInstance().logEvent("subscribe_now_click");
        } else if (view.getId() == R.id.btnSubannual) {
            billingUtil.purchase(this, "restore_data_free");
            payTag = "_free";
            FirebaseManager.getInstance().logEvent("free_subscription_click");
        } else if (view.getId() == R.id.btnClose) {
            // finish() only schedules the close, so the activity is still a valid context for
            // starting FreeThreeDayActivity right after.
            finish();
            if (!ControllerModel.checkSubs()) {
                FreeThreeDayActivity.start(this, source);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        billingUtil = GoogleBillingUtil.getInstance();
        billingUtil.addListener(this, new MyGoogleBillingListener(0) {
            @Override
            public void onComplete(boolean success) {
                // Finishes the screen whatever success value is reported.
                finish();
            }


            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag payTag, int responseCode, boolean isAck) {
                Map<String, String> params = new HashMap<>();
                params.put("responseCode", responseCode + "");
                params.put("tag", payTag + "");

            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isAck) {
                super.onPurchaseSuccess(purchase, isAck);
                return true;
            }

            @Override
            public void onQuerySuccess(@NonNull String code, @NonNull List<ProductDetails> skuDetails, boolean isAck) {
                super.onQuerySuccess(code, skuDetails, isAck);
                // Refreshes after the base handling so the texts show what Hawk holds at that
                // point, not only the values read in onCreate.
                refreshPrices(PurchaseActivity.this);
            }
        });
        // Initial render from Hawk or the fallback prices, before any query callback arrives.
        setPriceTexts();
        binding.btnPur.setOnClickListener(this);
        binding.btnSubAnnual.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);


    }

    @Override
    public void onDestroy() {
        // billingUtil stays null if onCreate never reached its assignment, so the guard avoids a
        // NullPointerException during teardown.
        if (billingUtil != null) {
            billingUtil.removeListener(this);
        }
        super.onDestroy();
    }

    public final void setPriceTexts() {
        // Both keys fall back to "$59.99"; for example, with nothing stored, the billed-yearly
        // text and the cancel-any-time text each get "$59.99" in their format specifier.
        String annualAfter = Hawk.get("restore_data_free", "$59.99");
        String annual = Hawk.get("restore_data_annual", "$59.99");
        String billedYearlyTip = getString(R.string._1_s_billed_yearly);
        String cancelAnyTimeTip = getString(R.string.billed_yearly_cannel_any_time);
        // The "restore_data_free" price fills the billed-yearly line, and the
        // "restore_data_annual" price fills the cancel-any-time line.
        binding.tvBilledYearly.setText(String.format(billedYearlyTip, annualAfter));
        binding.tvCancelAnyTime.setText(String.format(cancelAnyTimeTip, annual));

    }


}
