// Stand-in for a Google Mobile Ads internal (obfuscated ag): a timed-out wait; d releases it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CountDownLatch;

public class ag {
    public final CountDownLatch latch = new CountDownLatch(1);

    public static void d(ag wait) {
        wait.latch.countDown();
    }
}
