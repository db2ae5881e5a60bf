/*
 * Writes one debug line under Logger's tag; a null message is logged as the text null.
 */
package app.log;

import android.util.Log;

public final class Trace {
    public static void log(String msg) {
        Log.d(Logger.TAG, String.valueOf(msg));
    }
}
