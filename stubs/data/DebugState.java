// Stand-in for the measurement SDK's event collector state: its consent flag, the cached app
// instance id and whether collection runs.
package data;

import java.util.concurrent.atomic.AtomicReference;

public class DebugState {
    public final FlagValue flagValue;
    public final AtomicReference<String> cachedInstanceId = new AtomicReference<>();
    public boolean collecting;

    public DebugState(FlagValue flagValue) {
        this.flagValue = flagValue;
    }

    public void startCollection() {
        collecting = true;
    }
}
