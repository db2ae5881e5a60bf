// Stand-in for Google Mobile Ads' internal logger (obfuscated y2.kf): e and f log an error.
package y2;

import android.util.Log;

public class kf {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void f(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
