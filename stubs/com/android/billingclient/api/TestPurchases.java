// Part of the Google Play Billing stand-in, not of the library: FOR TESTS ONLY. The one way a purchase gets
// into the stand-in is a test calling add(); nothing in the app calls this class, and no start, setting or date
// can. BillingClient.queryPurchasesAsync answers the purchases added here for their product type, and a launched
// purchase of a product ends with those of its purchases that are not acknowledged yet.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class TestPurchases {

    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private TestPurchases() {
    }

    /**
     * Adds a purchased, unacknowledged purchase of one product, as the store would hold it after a
     * user bought it. productType is BillingClient.ProductType.SUBS or INAPP.
     */
    public static synchronized Purchase add(String productType, String productId, String orderId) {
        Purchase purchase = new Purchase(productType, productId, orderId);
        PURCHASES.add(purchase);
        return purchase;
    }

    /** Removes every purchase a test added, so the next test starts unpaid. */
    public static synchronized void clear() {
        PURCHASES.clear();
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (purchase.productType.equals(productType)) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    static synchronized List<Purchase> unacknowledged(String productId) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (!purchase.acknowledged && purchase.getProducts().contains(productId)) {
                bought.add(purchase);
            }
        }
        return bought;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }
}
