// Stand-in for a Google Mobile Ads internal (obfuscated n8_2): an ad load; u fails it.
package com.google.android.gms.internal.ads;

public interface n8_2 {
    void u(zzcof failure);
}
