// Stand-in for a Google Mobile Ads internal (the SDK's dynamite loader); prepare loads nothing.
package adsdk;

import android.content.Context;

public class AdsSdkLoader {
    public static AdsSdkLoader instance;

    public void prepare(Context context, Object options) {
    }
}
