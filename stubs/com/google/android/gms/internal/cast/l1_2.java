// Stand-in for Play services' cast protobuf-lite message base (obfuscated l1_2) and its builder
// b_2: i the message being built, j whether it was built (k then lets it be changed again).
package com.google.android.gms.internal.cast;

public abstract class l1_2 {
    public static class b_2 {
        public l1_2 i;
        public boolean j;

        public b_2(l1_2 message) {
            this.i = message;
        }

        public void k() {
        }

        public l1_2 m() {
            j = true;
            return i;
        }
    }
}
