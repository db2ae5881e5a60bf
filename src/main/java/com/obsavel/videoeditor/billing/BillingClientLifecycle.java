/*
 * Follows its owner's lifecycle: it connects the billing client on ON_CREATE and disconnects on
 * ON_DESTROY, each guarded by the client's a() check. The setup callback publishes the connection
 * state and restore trigger, then, when connected, asks for subscription purchase history.
 * Purchase updates, acknowledgements and product-detail replies each post to their own event.
 * LiveEventPoster and SkuDetailsResponseListener build those posts. Each reply is logged first by
 * handleBillingResult.
 */
package com.obsavel.videoeditor.billing;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.List;

import app.billing.observer.LiveEventPoster;
import app.billing.observer.SkuDetailsResponseListener;
import app.billing.result.PurchaseResult;
import model.PurchaseHistoryResult;

/**
 * Keeps the billing client connected while its owner lives and turns the client's replies into
 * LiveData events: purchases (also read as purchases), acknowledged purchases, the restore trigger,
 * purchase history, the connection state and the products' details (also read as subscriptions).
 */
public class BillingClientLifecycle implements LifecycleEventObserver,
        BillingClient.PurchasesUpdatedListener, BillingClient.BillingClientStateListener {
    private static final String TAG = "BillingLifecycle";

    public static volatile BillingClientLifecycle instance;

    /** The billing library's listener kinds, as its internals (app.dispatch) name them. */
    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseListener {
        void onPurchaseHistory(BillingResult result, List<PurchaseHistoryRecord> records);
    }

    public interface PurchaseUpdateHandler {
        void onUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface BillingResponseHandler {
        void onResponse(BillingResult result);
    }

    public BillingClient billingClient;

    public final SingleLiveEvent<PurchaseResult> purchaseUpdateEvent = new SingleLiveEvent<>();
    /**
     * Another name for the same object as purchaseUpdateEvent, so observers of either see the same
     * posts; subscriptions below shares subsSkuDetails the same way.
     */
    public final SingleLiveEvent<PurchaseResult> purchases = purchaseUpdateEvent;
    public final SingleLiveEvent<PurchaseResult> purchaseReportEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PurchaseResult> restoreEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PurchaseResult> purchaseHistory = new SingleLiveEvent<>();
    /**
     * Plain MutableLiveData rather than SingleLiveEvent, so a new observer still receives the last
     * known connection state.
     */
    public final MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    public final SingleLiveEvent<PurchaseResult> subsSkuDetails = new SingleLiveEvent<>();
    public final SingleLiveEvent<PurchaseResult> subscriptions = subsSkuDetails;
    public final SingleLiveEvent<PurchaseResult> inAppSkuDetails = new SingleLiveEvent<>();

    public BillingClientLifecycle(Context context) {
        billingClient = new b_2(context.getApplicationContext(), this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored. The client created in the constructor is reused for
        // each connect and disconnect, never rebuilt.
        if (event == Lifecycle.Event.ON_CREATE && !billingClient.a()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        } else if (event == Lifecycle.Event.ON_DESTROY && billingClient.a()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        handleBillingResult(result);
        boolean connected = result.responseCode == BillingClient.OK;
        connectionState.postValue(connected);
        // The restore trigger carries no payload; its success flag matches the setup result.
        LiveEventPoster.postResult(connected, null, restoreEvent);
        if (connected) {
            // History is requested only after a successful setup, and only for "subs". The reply
            // is wrapped with an empty second list.
            billingClient.queryPurchaseHistoryAsync("subs", (historyResult, records) -> {
                handleBillingResult(historyResult);
                LiveEventPoster.postResult(historyResult.responseCode == BillingClient.OK,
                        new PurchaseHistoryResult("subs", records, new ArrayList<>()), purchaseHistory);
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Only the state is posted; nothing here tries to reconnect.
        connectionState.postValue(false);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        handleBillingResult(result);
        // Success needs both an OK code and a non-null list, so OK with a null list posts a
        // failure.
        LiveEventPoster.postResult(result.responseCode == BillingClient.OK && list != null, list, purchaseUpdateEvent);
    }

    /**
     * Asks for the details (prices) of the given products; the reply goes to subsSkuDetails for
     * "subs", else to inAppSkuDetails.
     */
    public void querySkuDetails(String skuType, List<String> skus) {
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener(this, "subs".equals(skuType));
        billingClient.querySkuDetailsAsync(skuType, skus, listener::onSkuDetailsResponse);
    }

    public void acknowledgePurchase(Purchase purchase, boolean unused) {
        billingClient.acknowledgePurchase(purchase.d(), result -> {
            handleBillingResult(result);
            if (result.responseCode == BillingClient.OK) {
                // Only successful acknowledgements post; a failure is just logged. postValue ends
                // in setValue on the main thread, so SingleLiveEvent's version count still
                // advances.
                purchaseReportEvent.postValue(new PurchaseResult<>(true, purchase));
            }
        });
    }

    public void handleBillingResult(BillingResult result) {
        // Only logs; callers check responseCode themselves.
        Log.d(TAG, "BillingResult: " + result.responseCode + " " + result.debugMessage);
    }
}
