/*
 * Interstitial ad listener for a MediaPreviewDialog: once AdmobManager reports the ad as shown, it
 * calls the dialog's restoreAndDismiss from that callback.
 */
package com.solrenia.seach.dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tellalor.ad.AdmobManager;

public final class MediaPreviewAdListener implements AdmobManager.MyInterstitialListener {
    // 外部类实例
    public final MediaPreviewDialog dialog;

    public MediaPreviewAdListener(MediaPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdShown(InterstitialAd interstitialAd) {
        dialog.restoreAndDismiss();
    }
}
