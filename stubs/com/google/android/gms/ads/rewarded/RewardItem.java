// Stand-in for Google Mobile Ads' RewardItem (play-services-ads, not rebuilt here): the app reads nothing
// from a reward, so it carries nothing.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
