// Stand-in for the vendor statistics SDK's purchase-history record.
package com.obsavel.enjoystatisticssdk.bean;

public class FormatHistory {
    public final String productId;
    public final String purchaseToken;
    public final long purchaseTime;
    public final String signature;

    public FormatHistory(String productId, String purchaseToken, long purchaseTime, String signature) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
    }
}
