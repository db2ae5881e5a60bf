// Stand-in for a Play Billing library internal: a listener of a purchase history query's result.
package app.dispatch;

public interface PurchaseHistoryListener {
}
