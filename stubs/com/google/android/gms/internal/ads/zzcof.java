// Stand-in for a Google Mobile Ads internal (obfuscated zzcof): a load failure with its error code.
package com.google.android.gms.internal.ads;

public class zzcof extends Exception {
    public final e6_2 code;

    public zzcof(e6_2 code) {
        super(code.name());
        this.code = code;
    }
}
