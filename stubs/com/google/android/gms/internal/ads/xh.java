// Stand-in for Google Mobile Ads' internal settings manager (obfuscated xh), used by the inlined
// MobileAds.initialize in MyApplication: b is the lock, d/e the started/done flags, c the ad service
// (here a local one that starts nothing), h the init-status fallback.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import adsdk.ServiceListener;
import wrap.ValueWrapper;

public class xh {
    private static final xh INSTANCE = new xh();

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final Service c = new Service();
    public Object h;
    public Context context;

    public static xh c() {
        return INSTANCE;
    }

    public void b(Context context) {
        this.context = context;
    }

    /** The SDK version string. */
    public String a() {
        return "0";
    }

    public static class Service {
        public ServiceListener listener;

        public void setListener(ServiceListener listener) {
            this.listener = listener;
        }

        public void initialize() {
            Log.i("Ads", "Mobile Ads stand-in: no ad service");
        }

        public void attach(String appId, ValueWrapper callback) {
        }
    }
}
