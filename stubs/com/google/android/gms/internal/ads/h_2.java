// Stand-in for a Google Mobile Ads internal (obfuscated h_2): logs the failure of a background
// task under its name; i and h tell video and audio MIME types.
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

    /** Whether mimeType is a video type. */
    public static boolean i(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    /** Whether mimeType is an audio type. */
    public static boolean h(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
