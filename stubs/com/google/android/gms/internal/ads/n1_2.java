// Stand-in for a Google Mobile Ads internal (obfuscated n1_2): an ad view; E0 ends it.
package com.google.android.gms.internal.ads;

public interface n1_2 {
    void E0();
}
