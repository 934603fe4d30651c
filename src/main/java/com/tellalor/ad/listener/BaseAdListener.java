/*
 * Click, dismiss and load hooks implemented by the full-screen and native ad listeners.
 */
package com.tellalor.ad.listener;

public interface BaseAdListener {
    void onAdClick();

    void onAdDismiss();

    void onAdLoad();
}
