package app.dispatch;

import com.android.billingclient.api.BillingResult;
import com.obsavel.videoeditor.billing.BillingClientLifecycle;

/**
 * Delivers code and message as a BillingResult to the owner's callback. That callback must
 * be a BillingResponseHandler, or run() throws ClassCastException.
 */
public final class PurchaseNotifyTask implements Runnable {
    public final LanguageClickListener owner;
    public final int code;
    public final String message;

    public PurchaseNotifyTask(LanguageClickListener owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        BillingResponseListener listener = (BillingResponseListener) this.owner.callback;
        BillingResult purchaseFailedEvent = new BillingResult(this.code, this.message);
        ((BillingClientLifecycle.BillingResponseHandler) listener).onResponse(purchaseFailedEvent);
    }
}
