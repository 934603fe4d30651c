package app.util;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.solrenia.seach.util.billing.QueryPurchasesListener;

import java.util.List;

/**
 * Answer of the in-app purchase query started by MainActivity.checkPurchases: the purchases go
 * to MainActivity.restoreInAppPurchases, which unlocks what they paid for.
 */
public class PurchaseQueryListener implements QueryPurchasesListener {

    public final MainActivity activity;

    public PurchaseQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryStarted() {
    }

    @Override
    public void onPurchasesQueried(@NonNull List<Purchase> purchases) {
        activity.restoreInAppPurchases(purchases);
    }
}
