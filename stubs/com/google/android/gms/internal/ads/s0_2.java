// Stand-in for a Google Mobile Ads internal (obfuscated s0_2): the debug-signal and preview
// linker. There is no ad server here: e() fetches nothing and answers null, so a device is never
// linked; a is its lock, d whether it is linked, c and
// e the preview link's gct and status.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class s0_2 {
    public final Object a = new Object();
    public boolean d;
    public String c;
    public String e;

    public static String e(Context context, String url, String deviceId) {
        return null;
    }

    public Uri d(Context context, String baseUrl, String adUnitId, String deviceId) {
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("ad_unit_id", adUnitId)
                .appendQueryParameter("device_id", deviceId).build();
    }

    public boolean g() {
        synchronized (a) {
            return d;
        }
    }

    public void c(Context context, String deviceId, String linkCode, String adUnitId) {
    }

    public void a(Context context, String message, boolean longToast, boolean show) {
        Log.i("Ads", message);
    }

    public void f(Context context, String adUnitId, String deviceId) {
        Log.i("Ads", "Device not linked for " + adUnitId);
    }
}
