package com.solrenia.seach.fragment;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tellalor.ad.AdmobManager;

public final class InterstitialAdCallback implements AdmobManager.MyInterstitialListener {

    public final int index;
    public final String scanType;
    public final ScanBaseFragment fragment;
    public final View view;

    public InterstitialAdCallback(ScanBaseFragment fragment, View view, String scanType, int index) {
        this.fragment = fragment;
        this.view = view;
        this.scanType = scanType;
        this.index = index;
    }

    @Override
    public final void onAdShown(InterstitialAd interstitialAd) {
        fragment.openItem(view, scanType, index);
    }
}
