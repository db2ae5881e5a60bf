// Stand-in for a Play services cast internal (obfuscated l0_2): the client info of a usage report.
package com.google.android.gms.internal.cast;

public class l0_2 extends l1_2 {
    public String source;
    public String clientId;

    public static l1_2.b_2 p() {
        return new l1_2.b_2(new l0_2());
    }

    public static void o(l0_2 info, String source) {
        info.source = source;
    }

    public static void n(l0_2 info, String clientId) {
        info.clientId = clientId;
    }
}
