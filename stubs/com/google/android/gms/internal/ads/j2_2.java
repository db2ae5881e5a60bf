// Stand-in for a Google Mobile Ads internal (obfuscated j2_2): the enablement states it names.
package com.google.android.gms.internal.ads;

public final class j2_2 {
    private j2_2() {
    }

    public enum c_2 {
        DISABLED, ENABLED
    }
}
