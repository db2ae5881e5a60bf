package model;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * The purchase history of one product type: the store's records and the orders known with their
 * signatures.
 */
public class PurchaseHistoryResult {
    public final String skuType;
    public final List<PurchaseHistoryRecord> records;
    public final List<PurchaseHistoryItem> purchaseOrders;

    public PurchaseHistoryResult(String skuType, List<PurchaseHistoryRecord> records, List<PurchaseHistoryItem> purchaseOrders) {
        this.skuType = skuType;
        this.records = records;
        this.purchaseOrders = purchaseOrders;
    }
}
