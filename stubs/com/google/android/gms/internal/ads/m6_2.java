// Stand-in for a Google Mobile Ads internal (obfuscated m6_2): the request configuration, and the
// enablement that the last answer of the ad service set.
package com.google.android.gms.internal.ads;

public class m6_2 {
    public static j2_2.c_2 d;
}
