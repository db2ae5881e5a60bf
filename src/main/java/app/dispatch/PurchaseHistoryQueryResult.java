/*
 * Holds the outcome of a purchase history query, pairing the billing result with the returned
 * history records, and keeps both exactly as passed.
 */
package app.dispatch;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Purchases ALL history purchases query result.
 */
public final class PurchaseHistoryQueryResult {
    /**
     * May be null, since the constructor accepts a nullable list and stores it without a check or
     * copy.
     */
    public final List<PurchaseHistoryRecord> purchaseHistoryRecords;
    public final BillingResult billingResult;

    public PurchaseHistoryQueryResult(BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        this.purchaseHistoryRecords = purchaseHistoryRecords;
        this.billingResult = billingResult;
    }
}
