// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing, not rebuilt here): only
// TestPurchases makes one.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType;
    private final List<String> products;
    private final String orderId;
    private final String purchaseToken = UUID.randomUUID().toString();
    boolean acknowledged;

    Purchase(String productType, String productId, String orderId) {
        this.productType = productType;
        this.products = Collections.singletonList(productId);
        this.orderId = orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Always PURCHASED here, while the library reads the state from the purchase's data and can
     * answer PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
