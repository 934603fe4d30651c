/*
 * Bottom popup offering two ways to unlock a restore for the given productType: watching a
 * rewarded ad or buying the in-app item keyed "restore_data_price". onCreate binds the views,
 * attaches a billing listener to the shared GoogleBillingUtil instance and shows a price read from
 * Hawk, which onQueryFinished redraws. A purchase notifies connCallback, sets the photo or video
 * in-app flag in ControllerModel and closes the popup. An earned ad reward is forwarded to
 * rewardListener. onDismiss calls billingUtil.onDestroy.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.hd.whale.common.track.FirebaseManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.billing.GoogleBillingUtil;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.orhanobut.hawk.Hawk;
import com.tellalor.ad.AdmobManager;

public class RestoreDialog extends BottomPopupView implements MyGoogleBillingListener.OnGoogleConnCallback, View.OnClickListener {
    public static final String TAG = "RestoreDialog";

    public final Activity activity;
    public AdmobManager.MyRewardAdListener rewardListener;
    public MyGoogleBillingListener.OnGoogleConnCallback connCallback;
    public TextView tvPayTip, tvWatchTip;
    public GoogleBillingUtil billingUtil;

    /**
     * "photo" and "video" choose both the text shown and the ControllerModel flag set on purchase.
     * Any other value changes neither.
     */
    public String productType = "";

    /**
     * Either callback may be null; every use checks it before calling.
     */
    public RestoreDialog(@NonNull Context context, String productType, MyGoogleBillingListener.OnGoogleConnCallback connCallback, AdmobManager.MyRewardAdListener rewardListener) {
        super(context);
        activity = (Activity) context;
        this.connCallback = connCallback;
        this.rewardListener = rewardListener;
        this.productType = productType;
    }

    @Override
    public void onDismiss() {
        // billingUtil is assigned in onCreate, so this check covers a popup dismissed before it
        // was created.
        if (billingUtil != null) {
            billingUtil.onDestroy(activity);
        }
    }

    private void startBilling() {
        // *********** InApp Billing Start

        GoogleBillingUtil.setDebug(true);
        billingUtil = GoogleBillingUtil.instance;
        // The listener is added to the shared instance with this activity and is released by
        // onDestroy in onDismiss.
        billingUtil.addListener(activity, new MyGoogleBillingListener(0) {
            @Override
            public void onSetup(boolean success) {
            }

            @Override
            public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean b) {
                // The caller is notified first, then the in-app flag is set, and only then is the
                // popup closed.
                if (connCallback != null) {
                    connCallback.onPurchased();
                }

                if (productType.equals("photo")) {
                    ControllerModel.setInAppData(true);
                } else if (productType.equals("video")) {
                    ControllerModel.setInAppVideo(true);
                }

                // The popup is closed before the superclass handler runs; returning true finishes
                // this override.
                RestoreDialog.this.dialog.dismiss();
                super.onPurchaseSuccess(purchase, b);
                return true;
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int code, boolean isPay) {
            }
        });

        //************ InApp Billing End
    }

    private void updatePriceText() {
        // The price is read from Hawk under the same key used as the product id in purchaseInApp.
        // Until something stores it there, the literal default is shown.
        String priceStr = Hawk.get("restore_data_price", "$19.99");
        tvPayTip.setText(String.format(activity.getString(R.string.view_restore_pay_tip1), priceStr));
    }

    private void bindViews() {
        tvPayTip = findViewById(R.id.restore_pay_tip1);
        tvWatchTip = findViewById(R.id.restore_watch_tip);

        findViewById(R.id.restore_watch).setOnClickListener(this);
        findViewById(R.id.restore_pay).setOnClickListener(this);

        // A null productType skips the switch, and unknown types keep the layout's own text.
        if (productType != null) {
            switch (productType) {
                case "photo":
                    tvWatchTip.setText(activity.getString(R.string.view_restore_photo));
                    break;
                case "video":
                    tvWatchTip.setText(activity.getString(R.string.view_restore_video));
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        bindViews();

        startBilling();

        updatePriceText();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_restore;
    }

    @Override
    public void onStateChanged(int code) {

    }

    @Override
    public void onPurchased() {

    }

    @Override
    public void onQueryFinished() {
        updatePriceText();
    }

    /**
     * Shows the "rewarded_other" ad only when one is loaded; otherwise a toast appears and the
     * popup stays open.
     */
    private void watchAdToRestore() {
        if (AdmobManager.getInstance(activity).getRewardedAd("rewarded_other") == null) {
            ToastUtils.showShort(activity.getString(R.string.dialog_fragment_repair_no_ad));
            return;
        }

        AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_other", new AdmobManager.MyRewardAdListener() {
            @Override
            public void onClose() {
                // onClose is forwarded whether or not a reward was earned, so the receiver has to
                // tell the two cases apart itself.
                if (rewardListener!=null) {
                    rewardListener.onClose();
                }
            }

            @Override
            public void onRewardEarned(String adsName) {
                if (rewardListener!=null) {
                    rewardListener.onRewardEarned(adsName);
                }
                // The reward is forwarded before the popup closes, and then the
                // "ad_recovery_success" event is logged.
                dialog.dismiss();
                FirebaseManager.getInstance().logEvent("ad_recovery_success");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.restore_watch) {
            watchAdToRestore();
        } else if (id == R.id.restore_pay) {
            // Depends on billingUtil having been set by startBilling in onCreate.
            billingUtil.purchaseInApp(activity, "restore_data_price");
        }
    }
}
