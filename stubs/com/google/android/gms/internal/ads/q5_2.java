// Stand-in for a Google Mobile Ads internal (obfuscated q5_2): an ad requester; m8 sends it, on
// the executor of h.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public abstract class q5_2 {
    public Host h;

    public interface Host {
        Executor d();
    }

    public abstract void m8();
}
