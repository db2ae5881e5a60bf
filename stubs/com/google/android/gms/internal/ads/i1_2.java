// Stand-in for a Google Mobile Ads internal (obfuscated i1_2): a host of an ad web view d.
package com.google.android.gms.internal.ads;

public class i1_2 {
    public e1_2 d;
}
