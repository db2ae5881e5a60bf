// Stand-in for the Play Billing library's table of fixed results.
package app.dispatch;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult ok = new BillingResult(0, "");
    public static final BillingResult serviceDisconnected = new BillingResult(-1, "The billing service is disconnected.");
    public static final BillingResult serviceTimeout = new BillingResult(-3, "The billing service timed out.");
    public static final BillingResult connectionTimeout = new BillingResult(-3, "Connecting to the billing service timed out.");
    public static final BillingResult subscriptionsNotSupported = new BillingResult(-2, "Subscriptions are not supported.");
    public static final BillingResult subscriptionsUpdateNotSupported = new BillingResult(-2, "Subscription updates are not supported.");
    public static final BillingResult extraParamsNotSupported = new BillingResult(-2, "Extra buy-intent params are not supported.");
    public static final BillingResult multiItemNotSupported = new BillingResult(-2, "Multi-item purchases are not supported.");
    public static final BillingResult offerIdTokenNotSupported = new BillingResult(-2, "Offer id tokens are not supported.");

    private BillingResults() {
    }
}
