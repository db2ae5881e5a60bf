// Stand-in for a Google Mobile Ads internal: the SDK's runtime (also reached as adruntime.AdRuntime
// and adsruntime.AdsServices): its debug-signal and preview linker, its clock and its
// registered listeners.
package ads;

import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.gms.internal.ads.s0_2;

public class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public static final AdRuntime INSTANCE = instance;

    public final s0_2 debugSignals = new s0_2();
    public final s0_2 previewManager = debugSignals;
    public final Clock clock = new Clock();
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public static class ListenerRegistry {
        public final Set<Object> listeners = new CopyOnWriteArraySet<>();
    }

    public static class Clock {
        public long now() {
            return SystemClock.elapsedRealtime();
        }
    }
}
