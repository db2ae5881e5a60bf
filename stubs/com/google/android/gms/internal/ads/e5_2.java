// Stand-in for a Google Mobile Ads internal (obfuscated e5_2): an ad with its listener hubs.
package com.google.android.gms.internal.ads;

public class e5_2 {
    public d5_2 k, m;
}
