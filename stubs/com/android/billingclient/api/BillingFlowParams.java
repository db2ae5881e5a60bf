// Stand-in for the Play Billing library's BillingFlowParams, with the fields the app fills in.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
