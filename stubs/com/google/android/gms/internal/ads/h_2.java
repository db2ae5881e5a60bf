// Stand-in for a Google Mobile Ads internal (obfuscated h_2): logs the failure of a background
// task under its name.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.concurrent.Future;

public final class h_2 {
    private h_2() {
    }

    public static void g(Future<?> task, String name) {
        if (!task.isDone()) return;
        try {
            task.get();
        } catch (Exception e) {
            Log.e("Ads", name + " failed", e);
        }
    }
}
