// Stand-in for Google Mobile Ads' NativeAd (play-services-ads, not rebuilt here): a loaded native ad with no
// content. Nothing records its impressions, so no paid event ever comes for it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
