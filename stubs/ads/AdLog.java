// Stand-in for Google Mobile Ads' internal logger under another of its names: adsdk.AdsLog with
// the info level.
package ads;

import android.util.Log;

public class AdLog extends adsdk.AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }
}
