// Stand-in for Play services' Status: a status code; l is success, n is cancelled.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status l = new Status(0);
    public static final Status n = new Status(16);

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
