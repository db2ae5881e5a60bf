// Stand-in for the Play Billing library's PurchaseHistoryRecord: c is its JSON, a() the token.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    public final JSONObject c;

    public PurchaseHistoryRecord(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public String a() {
        return c.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord: " + c;
    }
}
