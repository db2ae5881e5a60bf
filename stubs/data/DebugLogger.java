// Stand-in for one level of the measurement SDK's log.
package data;

import android.util.Log;

import java.util.Arrays;

public class DebugLogger {
    private final int priority;

    public DebugLogger(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object... args) {
        Log.println(priority, "FA", args.length == 0 ? message : message + " " + Arrays.toString(args));
    }
}
