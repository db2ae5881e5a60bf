// Stand-in for a Google Mobile Ads internal (obfuscated g5_2): an ad loader with its listener hub.
package com.google.android.gms.internal.ads;

public class g5_2 {
    public d5_2 d;
}
