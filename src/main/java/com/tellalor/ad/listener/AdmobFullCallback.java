/*
 * Adapts the Google Mobile Ads full-screen content callback to simpler hooks. Clicks and
 * impressions are first logged to the shared FirebaseManager tracker under the placement given at
 * construction. Clicks, dismissals, show failures and shows are then forwarded to onAdClick,
 * onAdDismiss, onAdShowFailed and onAdShown. Every hook has an empty default, so a subclass
 * overrides only what it needs. An impression is logged but reaches no hook.
 */
package com.tellalor.ad.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.hd.whale.common.track.FirebaseManager;
import com.tellalor.ad.TrackADConstant;

public abstract class AdmobFullCallback extends FullScreenContentCallback implements BaseAdListener {
    public final String placement;
    public final FirebaseManager tracker = FirebaseManager.getInstance();

    public AdmobFullCallback(String placement) {
        this.placement = placement;
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdLoad() {
    }

    public void onAdShowFailed(@NonNull AdError adError) {
    }

    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
        tracker.logAdEvent(TrackADConstant.adClickEvent, placement);
        onAdClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        onAdDismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        onAdShowFailed(adError);
    }

    @Override
    public void onAdImpression() {
        tracker.logAdEvent(TrackADConstant.adShowEvent, placement);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        onAdShown();
    }
}
