/*
 * Keeps one shared BillingViewModel that links a BillingClientLifecycle to a LifecycleOwner and to
 * the callbacks waiting for results. attachLifecycle must run before any query; queryPrices and
 * purchase call it themselves when no client is set yet. Each query first registers a one-shot
 * observer on the client's subsSkuDetails and then asks for subs details. The reply therefore
 * reaches either a SkuDetailsObserver carrying the price callback or a LaunchBillingFlowObserver
 * that opens the purchase screen.
 */
package app.billing;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.observer.BillingViewModel;
import app.billing.observer.ConnectionStateObserver;
import app.billing.observer.LaunchBillingFlowObserver;
import app.billing.observer.PurchaseHistoryObserver;
import app.billing.observer.PurchaseReportObserver;
import app.billing.observer.PurchasesListObserver;
import app.billing.observer.RestoreObserver;
import app.billing.observer.SkuDetailsObserver;
import app.billing.result.PurchaseResult;
import callback.BillingCallback;
import callback.ConnectionCallback;
import callback.SkuDetailsCallback;

/**
 * The app's entry to subscriptions: binds the billing client to a lifecycle, loads the products'
 * prices and buys one. The products offered are in buySubList.
 */
public class BillingManager {
    /**
     * Built lazily by getInstance; the method is synchronized, so two threads cannot each create a
     * manager.
     */
    private static BillingManager instance;

    public final BillingViewModel billingViewModel = new BillingViewModel();
    /**
     * The subscription skus that queryPrices asks for; a null list is sent as an empty list.
     */
    public List<String> buySubList;

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Lets owner's lifecycle drive the billing client and routes the client's events to the
     * observers, unless owner already does.
     */
    public void attachLifecycle(LifecycleOwner owner, ConnectionCallback connectionCallback) {
        // A null callback keeps the one already stored, so queryPrices and purchase, which pass
        // null, do not clear it.
        if (connectionCallback != null) {
            billingViewModel.connectionCallback = connectionCallback;
        }
        // The same owner already has its observers registered, so returning here avoids adding a
        // second set.
        if (billingViewModel.lifecycleOwner == owner) {
            return;
        }
        // Detaches the client from the previous owner's lifecycle so that only the new owner
        // drives it.
        if (billingViewModel.lifecycleOwner != null && billingViewModel.billingClient != null) {
            billingViewModel.lifecycleOwner.getLifecycle().removeObserver(billingViewModel.billingClient);
        }
        billingViewModel.lifecycleOwner = owner;
        if (billingViewModel.billingClient == null) {
            // The client is a process-wide singleton built under the class lock. Owner is cast to
            // Context when the client is first built, so the first owner must be a Context such as
            // an Activity, or a ClassCastException is thrown.
            synchronized (BillingClientLifecycle.class) {
                if (BillingClientLifecycle.instance == null) {
                    BillingClientLifecycle.instance = new BillingClientLifecycle((android.content.Context) owner);
                }
            }
            billingViewModel.billingClient = BillingClientLifecycle.instance;
        }
        BillingClientLifecycle client = billingViewModel.billingClient;
        // Each observer below is bound to owner, and LiveData removes it when owner is destroyed.
        owner.getLifecycle().addObserver(client);
        client.purchaseReportEvent.observe(owner, new PurchaseReportObserver(billingViewModel));
        client.purchases.observe(owner, new PurchasesListObserver(billingViewModel));
        client.restoreEvent.observe(owner, new RestoreObserver(billingViewModel));
        client.purchaseHistory.observe(owner, new PurchaseHistoryObserver(billingViewModel));
        client.connectionState.observe(owner, new ConnectionStateObserver(billingViewModel));
        client.subscriptions.observe(owner, new SkuDetailsObserver(billingViewModel));
    }

    /**
     * Loads the prices of buySubList; callback runs when they are known (or refused).
     */
    public void queryPrices(AppCompatActivity activity, SkuDetailsCallback callback) {
        if (billingViewModel.billingClient == null) {
            attachLifecycle(activity, null);
        }
        BillingClientLifecycle client = billingViewModel.billingClient;
        // The one-shot observer is registered before the query starts, so it is in place when the
        // reply is posted.
        observeOnce(client.subsSkuDetails, activity, new SkuDetailsObserver(billingViewModel, callback));
        client.querySkuDetails("subs", buySubList == null ? new ArrayList<>() : buySubList);
    }

    public SkuDetails getSkuDetails(String sku) {
        // Returns null when the map is null or holds no entry for sku.
        return billingViewModel.skuDetailsMap == null ? null : billingViewModel.skuDetailsMap.get(sku);
    }

    /**
     * Buys the subscription sku: its details are loaded, then the store's purchase screen is
     * launched. The outcome goes to callback.
     */
    public void purchase(AppCompatActivity activity, String sku, BillingCallback callback) {
        if (billingViewModel.billingClient == null) {
            attachLifecycle(activity, null);
        }
        // Set before the query, replacing any callback from an earlier purchase.
        billingViewModel.billingCallback = callback;
        BillingClientLifecycle client = billingViewModel.billingClient;
        observeOnce(client.subsSkuDetails, activity, new LaunchBillingFlowObserver(billingViewModel, activity));
        // Only this one sku is queried; buySubList plays no part here.
        client.querySkuDetails("subs", Collections.singletonList(sku));
    }

    /**
     * Forwards only the first value that data delivers to observer. The wrapper itself stays
     * registered until owner is destroyed, so every call adds one more observer to data.
     */
    private static void observeOnce(LiveData<PurchaseResult> data, LifecycleOwner owner, Observer<PurchaseResult> observer) {
        data.observe(owner, new Observer<PurchaseResult>() {
            private boolean done;

            @Override
            public void onChanged(PurchaseResult result) {
                if (!done) {
                    done = true;
                    observer.onChanged(result);
                }
            }
        });
    }
}
