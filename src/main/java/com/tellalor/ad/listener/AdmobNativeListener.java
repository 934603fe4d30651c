/*
 * Wraps the Google Mobile Ads AdListener for native ads, with the placement fixed to
 * AdmobInfo.TYPE_NATIVE instead of being passed in. Clicks and impressions are logged to the
 * FirebaseManager tracker. A click then reaches onAdClick, and a load failure is forwarded to
 * onAdLoadFailed. The other SDK callbacks and the BaseAdListener hooks are empty defaults that
 * subclasses may override.
 */
package com.tellalor.ad.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.hd.whale.common.track.FirebaseManager;
import com.tellalor.ad.AdmobInfo;
import com.tellalor.ad.TrackADConstant;

public abstract class AdmobNativeListener extends AdListener implements BaseAdListener {
    public final String placement = AdmobInfo.TYPE_NATIVE;
    public final FirebaseManager tracker = FirebaseManager.getInstance();

    public void onAdLoadFailed(@NonNull LoadAdError loadAdError) {
    }

    public void onAdReady() {
    }

    public void onAdOpen() {
    }

    @Override
    public void onAdClicked() {
        tracker.logAdEvent(TrackADConstant.adClickEvent, placement);
        onAdClick();
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        onAdLoadFailed(loadAdError);
    }

    @Override
    public void onAdImpression() {
        tracker.logAdEvent(TrackADConstant.adShowEvent, placement);
    }

    @Override
    public void onAdLoad() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

}
