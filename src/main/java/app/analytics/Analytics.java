package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's event log: each event is a key and a description. It writes to the system log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String key, String description) {
        Log.i(TAG, key + ": " + description);
    }

    public void sendEvent(String key, String description) {
        logEvent(key, description);
    }
}
