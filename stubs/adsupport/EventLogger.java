// Stand-in for Play services' Clearcut event logger: logs events under a log source locally.
package adsupport;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    public final String logSource;

    public EventLogger(Context context, String logSource) {
        this.logSource = logSource;
    }

    public void log(String event) {
        Log.d(logSource, event);
    }
}
