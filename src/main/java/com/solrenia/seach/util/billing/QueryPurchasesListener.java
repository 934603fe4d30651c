package com.solrenia.seach.util.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Answer of GoogleBillingUtil.querySubsPurchases / queryInAppPurchases. Both calls come only once
 * the store has answered, onQueryStarted first.
 */
public interface QueryPurchasesListener {
    void onQueryStarted();

    void onPurchasesQueried(@NonNull List<Purchase> purchases);
}
