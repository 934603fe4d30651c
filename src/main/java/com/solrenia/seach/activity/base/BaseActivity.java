/*
 * Base for the app's screens, built on the Fragmentation library's SupportActivity, adding
 * status-bar tinting, fragment replacement and navigation that may show an ad first. A back press
 * reaches onBackPressedSupport, which hands it to the overridable handleBack hook. Navigation with
 * an interstitial asks AdmobManager for a placement by position name and then either shows the ad
 * first or starts the target activity at once.
 */
package com.solrenia.seach.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaeger.library.StatusBarUtil;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.InterstitialInfo;

import app.intent.MediaRestoreActivity;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {

    /**
     * True for MediaRestoreActivity and its subclasses, false for every other screen.
     */
    public boolean isHostActivity() {
        return this instanceof MediaRestoreActivity;
    }

    public final void startActivityWithAd(Intent intent, InterstitialAd interstitialAd) {
        startActivity(intent);
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }

    @Override
    public void onBackPressedSupport() {
        handleBack();
    }

    /**
     * The back hook. The back key and the toolbar's navigation reach it through
     * onBackPressedSupport(); screens override it, and calling super leaves the screen.
     */
    public void handleBack() {
        super.onBackPressedSupport();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // commit() runs the replace asynchronously, and throws if it is called after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void startActivityWithInterstitial(@NonNull Intent intent, String position) {

        // A null InterstitialInfo for this position starts the intent at once; otherwise the start
        // waits for the listener callback, which receives the InterstitialAd.
        InterstitialInfo interstitialInfo = AdmobManager.getInstance(this).getInterstitialInfo(position);
        if (interstitialInfo != null) {
            AdmobManager.getInstance(this).showInterstitialWithListener(this, interstitialInfo, interstitialAd -> startActivityWithAd(intent,interstitialAd));
        } else {
            startActivity(intent);
        }
    }


    public void startActivityClassWithAd(@NonNull Class<?> cls, String position) {
        // Builds an explicit intent for cls and sends it down the same interstitial path.
        startActivityWithInterstitial(new Intent(BaseActivity.this, cls), position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
