// Stand-in for a Google Mobile Ads internal: the host of an ad video overlay.
package adsupport;

import com.google.android.gms.internal.ads.z0_2;

public class AdOverlayHost {
    public z0_2 overlay;
}
