// Stand-in for a Google Mobile Ads internal (obfuscated z0_2): a video view's listener.
package com.google.android.gms.internal.ads;

public interface z0_2 {
}
