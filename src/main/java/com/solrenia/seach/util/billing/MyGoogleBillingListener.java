package com.solrenia.seach.util.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing callbacks of one screen, registered with GoogleBillingUtil.addListener(activity, ...).
 * isSelf tells whether the screen's own activity started the operation reported.
 */
public abstract class MyGoogleBillingListener {
    public final int tag;

    public MyGoogleBillingListener(int tag) {
        this.tag = tag;
    }

    /**
     * The connection to the store is set up (success) or failed.
     */
    public void onSetup(boolean success) {
    }

    /**
     * Products of productType were queried; their prices are already stored.
     */
    public void onQuerySuccess(@NonNull String productType, @NonNull List<ProductDetails> productDetails, boolean isSelf) {
    }

    /**
     * A purchase query found productId, owned (purchased) or pending.
     */
    public void onProductStatus(@NonNull String productId, boolean purchased) {
    }

    /**
     * A purchase went through; the app's purchase flags are already set. Returning true lets it be
     * acknowledged.
     */
    public boolean onPurchaseSuccess(@NonNull Purchase purchase, boolean isSelf) {
        return true;
    }

    /**
     * A purchase is complete: bought and acknowledged.
     */
    public void onComplete(boolean isSelf) {
    }

    /**
     * An operation failed or was cancelled, with the store's response code.
     */
    public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
    }

    /**
     * What a restore offer tells the screen that showed it.
     */
    public interface OnGoogleConnCallback {
        /**
         * The restore was bought.
         */
        void onPurchased();

        void onStateChanged(int state);

        /**
         * Prices were queried again.
         */
        void onQueryFinished();
    }
}
