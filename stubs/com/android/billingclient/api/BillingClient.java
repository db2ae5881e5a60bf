// Stand-in for the Play Billing library's client. There is no app store here, so it answers as for
// a user who has paid nothing: it connects (code 0), owns no purchases and has no purchase history,
// refuses product details (code 3, billing unavailable). The client that the app builds is b_2, whose
// purchase flow has no store service to ask and fails. Replies arrive on the main looper, as the
// library's do.
// a() is isReady and b(type) is queryPurchases, as the app calls them.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult result);

        void onBillingServiceDisconnected();
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult result);
    }

    public interface PurchaseHistoryResponseListener {
        void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records);
    }

    protected final Context context;
    protected final PurchasesUpdatedListener purchasesUpdatedListener;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean a() {
        return ready;
    }

    public Purchase.a_2 b(String skuType) {
        return new Purchase.a_2(new BillingResult(OK, ""), new ArrayList<>());
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onSkuDetailsResponse(
                new BillingResult(BILLING_UNAVAILABLE, "No app store"), null));
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                new BillingResult(BILLING_UNAVAILABLE, "No app store")));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(OK, ""), new ArrayList<>()));
    }
}
