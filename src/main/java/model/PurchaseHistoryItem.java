/*
 * Immutable record of one past purchase. The constructor sets the four final fields once, and
 * toString prints all of them, token and signature included, as PurchaseHistoryItem(productId=...,
 * purchaseToken=..., purchaseTime=..., signature=...).
 */
package model;

/**
 * One past purchase as reported to statistics.
 */
public class PurchaseHistoryItem {
    public final String productId;
    public final String purchaseToken;
    public final long purchaseTime;
    public final String signature;

    public PurchaseHistoryItem(String productId, String purchaseToken, long purchaseTime, String signature) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryItem(productId=" + productId + ", purchaseToken=" + purchaseToken
                + ", purchaseTime=" + purchaseTime + ", signature=" + signature + ")";
    }
}
