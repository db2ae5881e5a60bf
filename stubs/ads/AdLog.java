// Stand-in for Google Mobile Ads' internal logger under another of its names: adsdk.AdsLog with
// the other levels (also reached as adsupport.AdLog and adsengine.AdLog).
package ads;

import android.util.Log;

public class AdLog extends adsdk.AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable("Ads", Log.DEBUG);
    }

    public static void logDebug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logWarning(String message) {
        warn(message);
    }

    public static void logError(String message, Throwable t) {
        error(message, t);
    }

    public static void logException(String message, Throwable t) {
        error(message, t);
    }

    public static void severe(String message, Throwable t) {
        error(message, t);
    }
}
