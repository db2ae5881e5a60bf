// Stand-in for Play services' Preconditions (the checks the app calls).
package com.google.android.gms.common.internal;

import android.os.Looper;

/**
 * Only two of the library's checks, each throwing as the library's do.
 */
public final class Preconditions {
    private Preconditions() {}

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
