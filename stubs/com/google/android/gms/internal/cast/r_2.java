// Stand-in for a Play services cast internal (obfuscated r_2): a cast feature and its number h.
package com.google.android.gms.internal.cast;

public class r_2 {
    public final int h;

    public r_2(int h) {
        this.h = h;
    }
}
