// Stand-in for the measurement SDK's InvalidProtocolBufferException (obfuscated name).
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzft extends IOException {
    public zzft(String message) {
        super(message);
    }

    public static zzft e() {
        return new zzft("Protocol message had invalid UTF-8.");
    }
}
