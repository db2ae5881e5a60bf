// Stand-in for Google Mobile Ads' internal logger.
package adsdk;

import android.util.Log;

public class AdsLog {
    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
