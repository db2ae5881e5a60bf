// Part of the Mobile Ads stand-in: no ad service is reached, so every load ends, on the main
// looper as the SDK's callbacks do, with error code 3 (no fill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public static void report(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
