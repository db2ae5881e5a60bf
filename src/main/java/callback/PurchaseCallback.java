package callback;

/**
 * Set on the billing view model to receive acknowledged purchases.
 */
public interface PurchaseCallback {
}
