package app.billing.callback;

/**
 * Restores the VIP status once the billing client is connected, or skips it.
 */
public interface PurchaseRestoreCallback {
    void restoreVipStatus();

    void onRestoreSkipped();
}
