// Stand-in for a Google Mobile Ads internal: the initialization-complete callback.
package adsdk;

import android.content.Context;

import com.google.android.gms.internal.ads.xh;

public class InitCallback {
    public final xh manager;
    public final Context context;

    public InitCallback(xh manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
