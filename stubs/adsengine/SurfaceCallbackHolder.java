// Stand-in for a Google Mobile Ads internal: holds an ad video surface's listener.
package adsengine;

import com.google.android.gms.internal.ads.z0_2;

public class SurfaceCallbackHolder {
    public z0_2 surfaceListener;
}
