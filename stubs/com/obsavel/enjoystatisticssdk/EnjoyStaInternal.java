// Stand-in for the vendor's statistics SDK (EnjoyStaInternal): every report is only logged.
package com.obsavel.enjoystatisticssdk;

import android.content.Context;
import android.util.Log;

import com.obsavel.enjoystatisticssdk.bean.FormatHistory;

import java.util.List;

public final class EnjoyStaInternal {
    private static final String TAG = "EnjoySta";
    private static final EnjoyStaInternal INSTANCE = new EnjoyStaInternal();
    private boolean debug;

    public static EnjoyStaInternal getInstance() {
        return INSTANCE;
    }

    public EnjoyStaInternal setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init(Context context, int channel) {
        Log.i(TAG, "init channel " + channel);
    }

    public void eventRegisterDevice(Object extra) {
        Log.i(TAG, "register device");
    }

    public void eventReportActiveDevice() {
        Log.i(TAG, "active device");
    }

    public void eventReportNormal(String event) {
        Log.i(TAG, "event " + event);
    }

    public void eventReportPurchase(String orderId, String sku, long purchaseTime, String purchaseToken) {
        Log.i(TAG, "purchase " + sku + " " + orderId + " at " + purchaseTime);
    }

    public void eventReportPurchaseHistory(List<FormatHistory> histories, String skuType, boolean restore) {
        Log.i(TAG, "purchase history " + skuType + ": " + histories.size());
    }
}
