// Stand-in for the Play Billing library's SkuDetails: a is the original JSON, b its parse;
// a() price, b() sku, c() type, d() package name.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("price");
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }

    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
