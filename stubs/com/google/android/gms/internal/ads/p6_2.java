// Stand-in for a Google Mobile Ads internal (obfuscated p6_2): a request to the ad service whose
// answer arrives in the queue l. There is no ad service to connect to, so the connection fails at
// once: the failure is reported and the fallback answer b() is queued, as on a failed connection.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ads.AdResponse;

public class p6_2 {
    public static final int CONNECTION_FAILED = 4012;
    public static final int UNAVAILABLE = 1;

    public final BlockingQueue<AdResponse> l = new LinkedBlockingQueue<>();
    public final long o = SystemClock.elapsedRealtime();
    public final String adUnitId;
    public final String adFormat;

    public p6_2(Context context, ff request, String adUnitId, String adFormat, m6_2 config) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        c(CONNECTION_FAILED, o, null);
        l.offer(b());
    }

    /** The answer when the ad service gives none. */
    public static AdResponse b() {
        return new AdResponse(UNAVAILABLE);
    }

    /** Reports an event of the request with the time since it started. */
    public void c(int code, long start, Exception e) {
        Log.d("Ads", "request event " + code + " after " + (SystemClock.elapsedRealtime() - start) + " ms", e);
    }
}
