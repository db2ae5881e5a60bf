// Stand-in for the Play Billing library's Purchase, read from its JSON: a() orderId, b() state
// (1 purchased), c() purchaseTime, d() token, e() sku, f() acknowledged. a_2 is PurchasesResult
// (a the purchases, b the result).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String json;
    public final String signature;
    private final JSONObject object;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.object = new JSONObject(json);
    }

    public String a() {
        return object.optString("orderId");
    }

    public int b() {
        return object.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    public long c() {
        return object.optLong("purchaseTime");
    }

    public String d() {
        return object.optString("purchaseToken");
    }

    public String e() {
        return object.optString("productId");
    }

    public boolean f() {
        return object.optBoolean("acknowledged", true);
    }

    public static class a_2 {
        public final List<Purchase> a;
        public final BillingResult b;

        public a_2(BillingResult result, List<Purchase> purchases) {
            this.b = result;
            this.a = purchases;
        }
    }
}
