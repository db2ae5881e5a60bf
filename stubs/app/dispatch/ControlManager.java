// Stand-in for a Play Billing library internal (misleadingly named ControlManager here; not the
// cast ControlManager): a BillingResult, made from one of the library's fixed results.
package app.dispatch;

import com.android.billingclient.api.BillingResult;

public class ControlManager extends BillingResult {
    public ControlManager(BillingResult result) {
        super(result.responseCode, result.debugMessage);
    }
}
