// Stand-in for a Google Mobile Ads internal (obfuscated zzeh): the failure of a hidden-name lookup.
package com.google.android.gms.internal.ads;

public class zzeh extends Exception {
    public zzeh() {
    }
}
