/*
 * Adapts the restore's BillingCallback result to a PurchaseCallback2. On success, the sku, order
 * id, purchase time and token are packed into purchase JSON and wrapped in a Purchase. If that
 * JSON cannot be built, the callback is told the purchase failed.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.callback.PurchaseCallback2;
import callback.BillingCallback;

/**
 * Passes a purchase found by the restore on to a PurchaseCallback2 as a Purchase.
 */
public class BillingCallbackWrapper implements BillingCallback {
    public final BillingManager billingManager;
    public final PurchaseCallback2 callback;

    public BillingCallbackWrapper(BillingManager billingManager, PurchaseCallback2 callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }

    @Override
    public void onPurchaseSucceeded(String sku, String orderId, long purchaseTime, String purchaseToken) {
        try {
            // The keys follow the Play Billing purchase JSON that Purchase reads, and the
            // signature argument is null.
            JSONObject json = new JSONObject().put("productId", sku).put("orderId", orderId)
                    .put("purchaseTime", purchaseTime).put("purchaseToken", purchaseToken);
            callback.onPurchaseSuccess(new Purchase(json.toString(), null));
        } catch (JSONException e) {
            // The error is logged first, then reported, so the callback still receives an outcome.
            Log.e("BillingLifecycle", e.toString());
            callback.onPurchaseFailed();
        }
    }

    @Override
    public void onPurchaseFailed() {
        callback.onPurchaseFailed();
    }
}
