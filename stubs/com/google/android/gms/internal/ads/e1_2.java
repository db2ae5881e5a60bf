// Stand-in for a Google Mobile Ads internal (obfuscated e1_2): an ad web view; t() pauses
// it, A0() its overlay, if any.
package com.google.android.gms.internal.ads;

public interface e1_2 {
    void destroy();

    void b0();

    void t();

    overlay.OverlayController A0();
}
