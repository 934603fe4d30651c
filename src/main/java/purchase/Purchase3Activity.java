/*
 * Full-screen subscription screen offering one weekly product, "3_free_weekly_pay". onCreate
 * registers a billing listener on the shared GoogleBillingUtil instance, fills the price tip from
 * Hawk storage and wires the subscribe and close buttons, and onDestroy unregisters that listener.
 * Leaving by back or close depends on ControllerModel.checkSubs(): when it returns false, a
 * FreeSubTipsDialog appears instead. The dialog's left button leaves through the superclass back
 * handling, and its right button starts the same purchase. A completed billing flow finishes the
 * activity, and a successful product query re-renders the price text.
 */
package purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.hd.whale.common.dialog.DialogListener;
import com.hd.whale.common.track.FirebaseManager;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPurchase3Binding;
import com.solrenia.seach.dialog.action.FreeSubTipsDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class Purchase3Activity extends BaseBindingActivity<ActivityPurchase3Binding> implements View.OnClickListener {

    /**
     * Intent extra key under which start() passes the caller's source string; onCreate reads it
     * back into fromSource.
     */
    public static final String IS_FROM_EXTRA = "is_from";
    public String fromSource;
    public GoogleBillingUtil billingUtil;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, Purchase3Activity.class);
        intent.putExtra(IS_FROM_EXTRA, from);
        context.startActivity(intent);
    }

    /**
     * Static accessor for the billing helper; it returns null until onCreate has assigned it.
     */
    public static GoogleBillingUtil getBillingUtil(Purchase3Activity activity) {
        return activity.billingUtil;
    }

    public static void refreshPriceTexts(Purchase3Activity activity) {
        activity.setPeriodTip();
    }

    /**
     * Runs Activity's own back handling through superOnBackPressed, skipping this class's
     * onBackPressed override and its subscription check.
     */
    public static void callSuperOnBackPressed(Purchase3Activity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When checkSubs() is false, back opens the tips dialog and returns early, so the activity
        // stays open; the dialog's left button later leaves without coming back through this
        // method.
        if (!ControllerModel.checkSubs()) {
            showFreeSubTips();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase3;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sub) {
            // Same product ID as the dialog's right button; the outcome arrives through the
            // listener registered in onCreate.
            billingUtil.purchase(this, "3_free_weekly_pay");
            FirebaseManager.getInstance().logEvent("subscribe_now_click");
        } else if (v.getId() == R.id.btn_close) {
            // Close behaves like back: with checkSubs() false the dialog is shown and finish() is
            // not called.
            if (!ControllerModel.checkSubs()) {
                showFreeSubTips();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Null if the activity was started without the extra that start() puts on the intent.
        fromSource = getIntent().getStringExtra(IS_FROM_EXTRA);
        billingUtil = GoogleBillingUtil.getInstance();
        // Registered against this activity; onDestroy removes it with removeListener(this).
        billingUtil.addListener(this, new MyGoogleBillingListener(0) {
            @Override
            public void onComplete(boolean success) {
                // Finishes the screen whatever success value is reported.
                finish();
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag payTag, int responseCode, boolean isAck) {
            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isAck) {
                // Keeps the base class handling of the purchase before reporting true.
                super.onPurchaseSuccess(purchase, isAck);
                return true;
            }

            @Override
            public void onQuerySuccess(@NonNull String code, @NonNull List<ProductDetails> skuDetails, boolean isAck) {
                super.onQuerySuccess(code, skuDetails, isAck);
                // Re-reads the stored price after the base handling, so the tip text can differ
                // from the first render done in onCreate.
                refreshPriceTexts(Purchase3Activity.this);
            }
        });
        // Renders at once with whatever Hawk holds, or the fallback, before any query callback
        // arrives.
        setPeriodTip();
        binding.btnSub.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    private void setPeriodTip() {
        // Falls back to "$13.99" when Hawk has no value under the product ID key; for example,
        // with nothing stored, the tip's format specifier is filled with "$13.99".
        String weeklyPrice = Hawk.get("3_free_weekly_pay", "$13.99");
        String periodTip = getString(R.string.vip_period_tip);
        binding.tvFree.setText(String.format(periodTip, weeklyPrice));
    }

    public final void showFreeSubTips() {
        FreeSubTipsDialog dialog = new FreeSubTipsDialog(this, 0);
        dialog.dialogListener = new DialogListener() {
            @Override
            public void onLeftButtonClick(Dialog dialog) {
                // Calls Activity's back handling directly; going through this class's
                // onBackPressed would hit the checkSubs() check again and reopen this dialog.
                Purchase3Activity.super.onBackPressed();
            }

            @Override
            public void onRightButtonClick(Dialog dialog) {
                billingUtil.purchase(Purchase3Activity.this, "3_free_weekly_pay");
                FirebaseManager.getInstance().logEvent("sub2_free_click");
            }
        };
        dialog.cancelable = false;
        dialog.show();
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

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
