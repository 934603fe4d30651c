/*
 * Pairs a loaded interstitial ad with its placement name. Both fields can be replaced through
 * setters.
 */
package com.tellalor.ad;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public class InterstitialInfo {
    public InterstitialAd ad;

    public String placement;

    public InterstitialInfo(InterstitialAd interstitialAd, String placement) {
        ad = interstitialAd;
        this.placement = placement;
    }

    public InterstitialAd getAd() {
        return ad;
    }

    public String getPlacement() {
        return placement;
    }


    /**
     * True only when both the placement and the ad are non-null.
     */
    public boolean isValid() {
        return !Objects.isNull(placement) && !Objects.isNull(ad);
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
