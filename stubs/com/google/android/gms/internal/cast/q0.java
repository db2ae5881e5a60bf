// Stand-in for a Play services cast internal (obfuscated q0): a cast log event.
package com.google.android.gms.internal.cast;

public class q0 extends l1_2 {
    public i0_2 usage;

    public static l1_2.b_2 w() {
        return new l1_2.b_2(new q0());
    }

    public static void q(q0 event, i0_2 usage) {
        event.usage = usage;
    }
}
