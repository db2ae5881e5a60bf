package callback;

/**
 * The outcome of a purchase or of the restore.
 */
public interface BillingCallback {
    void onPurchaseSucceeded(String sku, String orderId, long purchaseTime, String purchaseToken);

    void onPurchaseFailed();
}
