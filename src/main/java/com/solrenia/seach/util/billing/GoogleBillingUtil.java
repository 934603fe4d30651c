/*
 * Keeps a single BillingClient, built on the first connect, and a list of activity–listener
 * registrations. Every outcome is broadcast to all registrations, each told whether its activity
 * is the one involved. Work asked for before the connection is ready waits in pending and runs
 * after a successful setup. Each successful setup first queries the prices of both product lists,
 * and storePrice writes them to Hawk and ControllerModel. A purchase runs launchPurchase, then the
 * store's flow, then onPurchasesUpdated, which sets flags, polls listeners, acknowledges and
 * finally reports onComplete. Every failure goes through fail, tagged with its stage.
 */
package com.solrenia.seach.util.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.model.ControllerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's one connection to Google Play Billing. Screens register a MyGoogleBillingListener
 * under their activity; purchases, purchase queries and the product price query report to every
 * registered listener. Queried prices are stored in Hawk under the product id (the paywalls read
 * them there), with micros and currency in ControllerModel. A purchase sets the app's purchase
 * flags in ControllerModel and is then acknowledged.
 */
public class GoogleBillingUtil {
    public static final String TAG = "GoogleBillingUtil";
    /**
     * Queried as subscriptions at setup; purchase() treats any id not in INAPP_PRODUCTS as a
     * subscription, and recordPurchase switches on these same literal ids, so a renamed id must
     * change in both places.
     */
    public static final List<String> SUBS_PRODUCTS = Arrays.asList("3_free_weekly_pay", "restore_data_annual", "restore_data_free");
    public static final List<String> INAPP_PRODUCTS = Collections.singletonList("restore_data_price");

    /**
     * Only gates the log line in fail; listeners are told about failures either way.
     */
    public static boolean isDebug = false;
    public static GoogleBillingUtil instance = new GoogleBillingUtil();

    /**
     * Stage of a failure; toString gives the lowercase tag, so fail logs for example "purchase
     * failed: 1".
     */
    public enum GoogleBillingListenerTag {
        SETUP("setup"), QUERY("query"), PURCHASE("purchase"), ACKNOWLEDGE("acknowledge");

        public final String tag;

        GoogleBillingListenerTag(String tag) {
            this.tag = tag;
        }

        @NonNull
        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * One activity may hold several registrations; each is called separately, and isSelf compares
     * its activity by identity.
     */
    private static final class Registration {
        final Activity activity;
        final MyGoogleBillingListener listener;

        Registration(Activity activity, MyGoogleBillingListener listener) {
            this.activity = activity;
            this.listener = listener;
        }
    }

    /**
     * Every broadcast loops over a copy, so a listener may add or remove registrations inside its
     * callback without a ConcurrentModificationException.
     */
    private final List<Registration> registrations = new ArrayList<>();
    /**
     * Tasks queued by whenReady during a connection attempt; setup drains them once, running them
     * on success and dropping them on failure.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * True from startConnection until setup finishes or the service disconnects; it keeps a second
     * startConnection from starting meanwhile.
     */
    private boolean connecting;
    /**
     * The activity whose purchase flow is open; the store's answer is reported to it as its own.
     */
    private Activity purchasingActivity;

    public static GoogleBillingUtil getInstance() {
        return instance;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Registrations are not de-duplicated, so adding the same pair twice gives two callbacks per
     * event; the activity passed here is the one a setup failure is reported to as its own.
     */
    public void addListener(Activity activity, MyGoogleBillingListener listener) {
        registrations.add(new Registration(activity, listener));
        connect(activity);
    }

    /**
     * Drops every listener registered under this activity.
     */
    public void removeListener(Activity activity) {
        // Removes from the live list while walking a copy, so every match is removed.
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.activity == activity) {
                registrations.remove(registration);
            }
        }
        // A store answer arriving after the screen is gone is then broadcast with no activity, so
        // no listener receives it with isSelf set.
        if (purchasingActivity == activity) {
            purchasingActivity = null;
        }
    }

    public void onDestroy(Activity activity) {
        removeListener(activity);
    }

    public void querySubsPurchases(Activity activity, QueryPurchasesListener listener) {
        queryPurchases(activity, BillingClient.ProductType.SUBS, listener);
    }

    public void queryInAppPurchases(Activity activity, QueryPurchasesListener listener) {
        queryPurchases(activity, BillingClient.ProductType.INAPP, listener);
    }

    /**
     * Buys a product of either kind: the in-app products are known by id, the rest are
     * subscriptions.
     */
    public void purchase(Activity activity, String productId) {
        // Example: "restore_data_price" goes the in-app way; "restore_data_annual" or any unknown
        // id is bought as a subscription.
        if (INAPP_PRODUCTS.contains(productId)) {
            purchaseInApp(activity, productId);
        } else {
            purchaseSubs(activity, productId);
        }
    }

    public void purchaseSubs(Activity activity, String productId) {
        launchPurchase(activity, productId, BillingClient.ProductType.SUBS);
    }

    public void purchaseInApp(Activity activity, String productId) {
        launchPurchase(activity, productId, BillingClient.ProductType.INAPP);
    }

    /**
     * Acknowledges an owned purchase that is not acknowledged yet.
     */
    public void handlePurchase(final Activity activity, Purchase purchase) {
        // Pending purchases and ones already acknowledged are left alone.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) {
            return;
        }
        // completes is false, so a successful acknowledge here reports no onComplete.
        whenReady(activity, () -> acknowledge(activity, purchase, false));
    }

    private void connect(Activity activity) {
        if (billingClient == null) {
            // Built on the application context so the client outlives any one activity; all
            // purchase-flow answers arrive at onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                    .setListener(this::onPurchasesUpdated)
                    .enablePendingPurchases()
                    .build();
        }
        // While an attempt is running or the client is ready this returns at once. After a
        // disconnect isReady is false, so the next call connects again.
        if (connecting || billingClient.isReady()) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // Every registration hears onSetup before any queued task runs.
                connecting = false;
                boolean success = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                for (Registration registration : new ArrayList<>(registrations)) {
                    registration.listener.onSetup(success);
                }
                // Copied and cleared before anything runs, so a failed setup discards the queued
                // work rather than leaving it for a later attempt.
                List<Runnable> tasks = new ArrayList<>(pending);
                pending.clear();
                if (!success) {
                    fail(activity, GoogleBillingListenerTag.SETUP, result.getResponseCode());
                    return;
                }
                // Prices are queried again after every successful setup, reconnects included, and
                // ahead of the queued tasks.
                queryPrices(activity, BillingClient.ProductType.SUBS, SUBS_PRODUCTS);
                queryPrices(activity, BillingClient.ProductType.INAPP, INAPP_PRODUCTS);
                for (Runnable task : tasks) {
                    task.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only resets the flag; reconnecting is left to the next connect or whenReady
                // call.
                connecting = false;
            }
        });
    }

    /**
     * Runs task once the client is connected, connecting first when needed.
     */
    private void whenReady(Activity activity, Runnable task) {
        connect(activity);
        // A connect call that just started an attempt leaves connecting true, so the task is
        // queued rather than run on a client that is not ready.
        if (connecting || !billingClient.isReady()) {
            pending.add(task);
        } else {
            task.run();
        }
    }

    private void queryProducts(String productType, List<String> productIds, ProductQuery query) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        // On OK, prices are stored before query answers, so its callback already finds them
        // stored.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (ProductDetails productDetails : details) {
                            storePrice(productDetails);
                        }
                    }
                    query.onAnswer(result, details);
                });
    }

    private interface ProductQuery {
        void onAnswer(BillingResult result, List<ProductDetails> details);
    }

    private void queryPrices(Activity activity, String productType, List<String> productIds) {
        queryProducts(productType, productIds, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                fail(activity, GoogleBillingListenerTag.QUERY, result.getResponseCode());
                return;
            }
            for (Registration registration : new ArrayList<>(registrations)) {
                // Price results reach every registration, not only the activity whose connect
                // triggered the setup.
                registration.listener.onQuerySuccess(productType, details, registration.activity == activity);
            }
        });
    }

    /**
     * Stores the product's price: the one-time price of an in-app product, or the recurring price
     * (the last pricing phase of its first offer) of a subscription.
     */
    private void storePrice(ProductDetails details) {
        // Nothing is stored unless a price is found, so a product with no offer keeps whatever was
        // stored for it before.
        String formattedPrice = null;
        long priceMicros = 0L;
        String currency = null;
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (oneTime != null) {
            formattedPrice = oneTime.getFormattedPrice();
            priceMicros = oneTime.getPriceAmountMicros();
            currency = oneTime.getPriceCurrencyCode();
        } else if (offers != null && !offers.isEmpty()) {
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            if (!phases.isEmpty()) {
                // The last phase is the price after any trial or intro phases; for example, phases
                // [free trial, 4.99 weekly] give "4.99" with 4990000 micros.
                ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);
                formattedPrice = recurring.getFormattedPrice();
                priceMicros = recurring.getPriceAmountMicros();
                currency = recurring.getPriceCurrencyCode();
            }
        }
        if (formattedPrice != null) {
            Hawk.put(details.getProductId(), formattedPrice);
            ControllerModel.setProductPriceLong(details.getProductId(), priceMicros);
            ControllerModel.setProductCurrency(details.getProductId(), currency);
        }
    }

    private void launchPurchase(final Activity activity, final String productId, final String productType) {
        whenReady(activity, () -> queryProducts(productType, Collections.singletonList(productId), (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                // An OK answer with no details means the store did not return the product, and it
                // is reported as ITEM_UNAVAILABLE instead of OK.
                fail(activity, GoogleBillingListenerTag.PURCHASE, details.isEmpty() && result.getResponseCode() == BillingClient.BillingResponseCode.OK
                        ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE : result.getResponseCode());
                return;
            }
            ProductDetails productDetails = details.get(0);
            BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails);
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                // Subscriptions need an offer token; the first offer is used, the same one
                // storePrice priced.
                params.setOfferToken(offers.get(0).getOfferToken());
            }
            // Set before the flow opens because the store answers later in onPurchasesUpdated,
            // which reads it to know whose flow it was; a failed launch clears it again.
            purchasingActivity = activity;
            BillingResult launched = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(params.build())).build());
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                purchasingActivity = null;
                fail(activity, GoogleBillingListenerTag.PURCHASE, launched.getResponseCode());
            }
        }));
    }

    private void queryPurchases(final Activity activity, final String productType, final QueryPurchasesListener listener) {
        whenReady(activity, () -> billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                (result, purchases) -> {
                    // On failure the caller's listener is never called; only the registrations
                    // hear onFail.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        fail(activity, GoogleBillingListenerTag.QUERY, result.getResponseCode());
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        for (String productId : purchase.getProducts()) {
                            for (Registration registration : new ArrayList<>(registrations)) {
                                // Each product of each returned purchase is reported; false means
                                // the purchase is in a state other than PURCHASED.
                                registration.listener.onProductStatus(productId, purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
                            }
                        }
                    }
                    // The caller hears onQueryStarted only after the status broadcast, and just
                    // before the results.
                    listener.onQueryStarted();
                    listener.onPurchasesQueried(purchases);
                }));
    }

    /**
     * The store's answer to a purchase flow.
     */
    private void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // Read and cleared together, so each store answer is tied to at most one flow.
        Activity activity = purchasingActivity;
        purchasingActivity = null;
        // A cancelled flow and an OK answer with a null list both end here under the PURCHASE tag.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            fail(activity, GoogleBillingListenerTag.PURCHASE, result.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases that are not yet PURCHASED set no flags and are not acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            recordPurchase(purchase);
            boolean acknowledge = true;
            for (Registration registration : new ArrayList<>(registrations)) {
                // The compound &= calls every listener without short-circuit; any one returning
                // false vetoes the acknowledgement.
                acknowledge &= registration.listener.onPurchaseSuccess(purchase, registration.activity == activity);
            }
            // An acknowledged purchase completes at once; a vetoed one gets neither an
            // acknowledgement nor onComplete.
            if (purchase.isAcknowledged()) {
                complete(activity);
            } else if (acknowledge) {
                acknowledge(activity, purchase, true);
            }
        }
    }

    /**
     * Sets the app's flags for a bought product: the subscriptions by id, and the in-app restore
     * unlocks data, video and documents (as MainActivity.restoreInAppPurchases does).
     */
    private void recordPurchase(Purchase purchase) {
        // Ids outside the cases set nothing; the weekly subscription also stores the time it was
        // recorded.
        for (String productId : purchase.getProducts()) {
            switch (productId) {
                case "3_free_weekly_pay":
                    ControllerModel.setSubsFreeWeek(true);
                    ControllerModel.setFreeSubWeekTime(System.currentTimeMillis());
                    break;
                case "restore_data_annual":
                    ControllerModel.setSubsAnnual(true);
                    break;
                case "restore_data_free":
                    ControllerModel.setSubsFree(true);
                    break;
                case "restore_data_price":
                    ControllerModel.setInAppData(true);
                    ControllerModel.setInAppVideo(true);
                    ControllerModel.setInAppDocuments(true);
                    break;
            }
        }
    }

    /**
     * completes separates the purchase flow (true, ends in onComplete) from handlePurchase
     * (false).
     */
    private void acknowledge(final Activity activity, Purchase purchase, final boolean completes) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                result -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        fail(activity, GoogleBillingListenerTag.ACKNOWLEDGE, result.getResponseCode());
                    } else if (completes) {
                        complete(activity);
                    }
                });
    }

    private void complete(Activity activity) {
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.listener.onComplete(registration.activity == activity);
        }
    }

    private void fail(Activity activity, GoogleBillingListenerTag tag, int responseCode) {
        if (isDebug) {
            Log.d(TAG, tag + " failed: " + responseCode);
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            // activity may be null after a cleared flow; then a registration is self only if it
            // was registered with a null activity.
            registration.listener.onFail(tag, responseCode, registration.activity == activity);
        }
    }
}
