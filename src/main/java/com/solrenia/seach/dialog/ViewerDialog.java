/*
 * Image viewer popup with a restore button. Subscribers and holders of the in-app data flag get
 * onRestoreResult at once. Everyone else sees RestoreDialog, with this viewer passed as both the
 * billing callback and the rewarded-ad callback. A purchase reports the result immediately, while
 * an ad reports it only when it closes after a reward was earned.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.callbcak.RestoreCallback;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;
import com.solrenia.seach.util.billing.MyGoogleBillingListener;
import com.tellalor.ad.AdmobManager;

public class ViewerDialog extends ImageViewerPopupView implements MyGoogleBillingListener.OnGoogleConnCallback, AdmobManager.MyRewardAdListener {
    public int position;
    public String productType,filePath;
    public RestoreCallback callback;
    public Activity activity;
    /**
     * Set when a reward is earned and cleared when the ad closes, so closing without a reward, or
     * a second close, reports nothing.
     */
    public boolean rewarded;

    public ViewerDialog(Context context,int position,String productType,String filePath,RestoreCallback callback) {
        super(context);
        activity = (Activity) context;
        this.position = position;
        this.productType = productType;
        this.filePath = filePath;
        this.callback = callback;
    }


    @Override
    public void onCreate() {
        bindViews();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_viewer;
    }

    @Override
    public void onPurchased() {
        // A completed purchase reports the result straight away, with no wait for any ad event.
        invokeCallback();
    }

    @Override
    public void onQueryFinished() {}

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onClose() {
        // The result is reported only after the ad has closed. Clearing the flag first makes each
        // reward yield exactly one callback.
        if (rewarded) {
            rewarded = false;
            invokeCallback();
        }
    }

    @Override
    public void onRewardEarned(String adsName) {
        rewarded = true;
    }

    public final void invokeCallback() {
        // A null callback turns every restore path into a no-op.
        if (callback==null) {
            return;
        }

        callback.onRestoreResult(position,productType,filePath);
    }

    public final void bindViews() {
        findViewById(R.id.viewer_restore).setOnClickListener(this::onRestoreClicked);
    }

    public final void onRestoreClicked(View view) {
        // Either check passing skips RestoreDialog entirely. The same position, productType and
        // filePath are reported as after a purchase or a reward.
        if (ControllerModel.checkSubs() || ControllerModel.isInAppData()) {
            invokeCallback();
            return;
        }

        DialogUtils.getInstance().showRestoreDialog(activity,productType,this,this);
    }
}
