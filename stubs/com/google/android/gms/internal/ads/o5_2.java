// Stand-in for a Google Mobile Ads internal (obfuscated o5_2): an ad requester; m8 sends it.
package com.google.android.gms.internal.ads;

public interface o5_2 {
    void m8();
}
