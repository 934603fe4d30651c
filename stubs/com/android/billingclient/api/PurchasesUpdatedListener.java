// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing, not rebuilt
// here); purchases is null when a flow ends without a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
