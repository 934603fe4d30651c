// Stand-in for Google Mobile Ads' RewardedInterstitialAd (play-services-ads, not rebuilt here): the app only
// names the type; nothing loads one.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAd {
}
