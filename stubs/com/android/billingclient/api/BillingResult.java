// Stand-in for the Play Billing library's BillingResult: a response code (0 OK, 1 user canceled,
// 3 billing unavailable; -1 service disconnected, -2 feature not supported, -3 service timeout)
// and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
