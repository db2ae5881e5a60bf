// Stand-in for a Google Mobile Ads internal (obfuscated g1_2): an ad web view client; K0 reports
// its page as loaded.
package com.google.android.gms.internal.ads;

public class g1_2 {
    public boolean loaded;

    public static void K0(g1_2 client) {
        client.loaded = true;
    }
}
