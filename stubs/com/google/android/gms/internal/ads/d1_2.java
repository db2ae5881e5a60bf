// Stand-in for a Google Mobile Ads internal (obfuscated d1_2): a host of an ad web view a.
package com.google.android.gms.internal.ads;

public class d1_2 {
    public e1_2 a;
}
