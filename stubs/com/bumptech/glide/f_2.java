// Stand-in for R8's helper of unboxed enums (placed in this package by the shrinker, not Glide):
// an unboxed enum value is its ordinal plus one, and 0 stands for null.
package com.bumptech.glide;

public final class f_2 {
    private f_2() {
    }

    public static int c(int value) {
        if (value == 0) throw new NullPointerException();
        return value - 1;
    }
}
