// Stand-in for a Google Mobile Ads internal (obfuscated f8_2): the click-signal collector F and
// the error reporter H. It collects nothing: errors go to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

public class f8_2 {
    public static final f8_2 F = new f8_2();
    public static final f8_2 H = F;

    public void d(Context context) {
    }

    public void f(MotionEvent event) {
    }

    public void a(int code, long elapsed, Exception e) {
        Log.w("Ads", "signal error " + code, e);
    }
}
