// Stand-in for the Play Billing library's client implementation, with the internals that the app's
// inlined launch flow (LaunchBillingFlowObserver) reads. There is no app store here: no billing
// service (f) and none of the features that a store's service would report at setup (h
// subscriptions, i subscription updates, k buy-intent extra params, m pending purchases, p offer id
// tokens, q package-name purchases, r multi-item purchases, s pending purchases enabled), so a
// purchase flow ends in a failure that goes to the purchases listener, never in a purchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends BillingClient {
    /** The store's in-app billing service, as the buy-intent requests call it. */
    public interface BillingService {
        Bundle getBuyIntent(int apiVersion, String packageName, String sku, String skuType, Bundle extraParams)
                throws RemoteException;
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    /** The connection state that the library's setup tasks reset (0 disconnected). */
    public int a;
    /** The library version sent with buy intents. */
    public final String b = "3.0.3";
    public final Context e_4;
    public BillingService f;
    public boolean h, i, k, m, p, q, r, s;

    public b_2(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
        this.e_4 = context;
    }

    /** Runs task on the main thread, where the library delivers its results. */
    public static void d(b_2 client, Runnable task) {
        client.mainHandler.post(task);
    }

    /** Reports a purchase flow that ended without purchases. */
    public void e(BillingResult result) {
        d(this, () -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    /** Runs a request to the billing service off the main thread; the caller's wait bounds it. */
    public <T> Future<T> f(Callable<T> request, long timeoutMillis, Runnable onTimeout) {
        return executor.submit(request);
    }
}
