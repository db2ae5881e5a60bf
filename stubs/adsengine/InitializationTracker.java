// Stand-in for a Google Mobile Ads internal: tracks SDK initialization; statuses per adapter, the
// result failed on timeout.
package adsengine;

import java.util.HashMap;
import java.util.Map;

public class InitializationTracker {
    public boolean completed;
    public long startTime;
    public final Map<String, AdapterState> statuses = new HashMap<>();
    public final Result result = new Result();

    public static class Result {
        public Exception failure;

        public void fail(Exception e) {
            failure = e;
        }
    }
}
