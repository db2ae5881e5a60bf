package app.log;

import android.util.Log;

/**
 * Writes one formatted line to the Android log at the given priority (Log.VERBOSE..Log.ASSERT;
 * other values log as debug).
 */
public final class Logger {
    public static final String TAG = "Cast";

    public static void log(String format, Object arg, int level) {
        String msg = format.contains("%") ? String.format(format, arg) : format + arg;
        Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.DEBUG, TAG, msg);
    }
}
