// Stand-in for a Google Mobile Ads internal (obfuscated z5_2): an ad-unit loader with its hub.
package com.google.android.gms.internal.ads;

public class z5_2 {
    public d5_2 d;
}
