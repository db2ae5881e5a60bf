// Stand-in for a Play Billing library internal: a listener of a request's BillingResult.
package app.dispatch;

public interface BillingResponseListener {
}
