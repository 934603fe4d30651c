// Stand-in for Google Mobile Ads (play-services-ads, not rebuilt here); this class is the stand-in's own, not
// the SDK's: the common part of its full-screen ads (InterstitialAd, RewardedAd, AppOpenAd). No ad is fetched
// or drawn and no one clicks: a load answers on the main looper with an ad object for any ad unit id that is
// not empty (an empty one fails as an invalid request); show() then answers on the main looper as a user who
// watches the ad to its end and closes it: shown, impression, a paid event of no revenue, the reward (for
// rewarded ads), dismissed. An ad shows once; showing it again, or over a missing or finishing activity, fails.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAdStandIn {

    static final String DOMAIN = "com.google.android.gms.ads";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    protected final void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        final AdError error;
        if (shown) {
            error = new AdError(1, "The ad has already been shown.", DOMAIN);
        } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            error = new AdError(3, "The app is not in the foreground.", DOMAIN);
        } else {
            error = null;
            shown = true;
        }
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (error != null) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(error);
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static <AdT> void answerLoad(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id.", DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
