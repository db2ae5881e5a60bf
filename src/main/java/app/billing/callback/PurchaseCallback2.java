package app.billing.callback;

import com.android.billingclient.api.Purchase;

/**
 * The restore's outcome: an owned purchase, or none.
 */
public interface PurchaseCallback2 {
    void onPurchaseSuccess(Purchase purchase);

    void onPurchaseFailed();
}
