// Stand-in for a Google Mobile Ads internal: the SDK's flags.
package adsdk;

import android.content.Context;

public class AdsFlags {
    public static final Flag<Boolean> sdkInitFlag = new Flag<>("gads:sdk_init", true);

    public static void init(Context context) {
    }
}
