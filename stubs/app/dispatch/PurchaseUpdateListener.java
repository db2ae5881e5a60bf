// Stand-in for a Play Billing library internal: the holder of a purchases-updated listener, which
// is the listener itself.
package app.dispatch;

import com.obsavel.videoeditor.billing.BillingClientLifecycle;

public interface PurchaseUpdateListener extends BillingClientLifecycle.PurchaseUpdateHandler {
}
