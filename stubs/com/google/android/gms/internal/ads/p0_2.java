// Stand-in for a Google Mobile Ads internal (obfuscated p0_2): an ad controller; y runs its step.
package com.google.android.gms.internal.ads;

public interface p0_2 {
    void y();
}
