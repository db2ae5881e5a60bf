// Stand-in for a Google Mobile Ads internal: a native ad's web view and assets.
package ads;

import com.google.android.gms.internal.ads.e1_2;

public class NativeAdHolder {
    public e1_2 adWebView;
    public NativeAssets assets;
}
