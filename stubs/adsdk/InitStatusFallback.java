// Stand-in for a Google Mobile Ads internal: the status reported when initialization is unavailable.
package adsdk;

import com.google.android.gms.internal.ads.xh;

public class InitStatusFallback {
    public final xh manager;

    public InitStatusFallback(xh manager) {
        this.manager = manager;
    }
}
