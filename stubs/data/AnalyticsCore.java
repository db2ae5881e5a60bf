// Stand-in for the measurement SDK's core: its components, settings, log and clock.
package data;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.codec.Flag;
import common.ContextHolder;

public class AnalyticsCore {
    public interface Clock {
        long currentTimeMillis();
    }

    public static class Config {
        public Object settingsSource;
        public boolean serviceSide;
        public Boolean deferredCollection;

        public long getVersion() {
            return 27000L;
        }

        public boolean isEnabled(Flag<Boolean> flag) {
            return flag.get();
        }

        public boolean isServiceSide() {
            return serviceSide;
        }

        public boolean hasDeferredCollection() {
            return deferredCollection != null;
        }
    }

    public static class Logs {
        public final DebugLogger verbose = new DebugLogger(android.util.Log.VERBOSE);
        public final DebugLogger debug = new DebugLogger(android.util.Log.DEBUG);
        public final DebugLogger info = new DebugLogger(android.util.Log.INFO);
        public final DebugLogger warning = new DebugLogger(android.util.Log.WARN);
        public final DebugLogger error = new DebugLogger(android.util.Log.ERROR);
    }

    public static class ActivityTracker {
        public final LifecycleTask lifecycle;

        public ActivityTracker(LifecycleTask lifecycle) {
            this.lifecycle = lifecycle;
        }
    }

    public final Context context;
    public final Config config = new Config();
    public final Clock clock = System::currentTimeMillis;
    public final long firstOpenMillis;
    public String appIdOverride;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean initialized;
    public LifecycleTask lifecycleTask;
    public AppDataHelper appData;
    public ConfigLoader configLoader;
    public MeasurementService measurementService;
    public AppMeasurementHelper measurementHelper;
    public final Component eventTracker = new Component(this);
    public final Component storage = new Component(this);
    private final Component scheduler = new Component(this);
    private final Logs log = new Logs();
    private final ContextHolder utils;
    private final PrefsStore prefs;
    private final DebugState debugState = new DebugState(new FlagValue(this));
    private final ActivityTracker activityTracker = new ActivityTracker(new LifecycleTask(this));

    public AnalyticsCore(Context context) {
        this.context = context;
        this.utils = new ContextHolder(context);
        this.prefs = new PrefsStore(this, context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
        this.firstOpenMillis = clock.currentTimeMillis();
    }

    public static void requireInitialized(Component component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }

    public Component getScheduler() {
        return scheduler;
    }

    public Logs getLog() {
        return log;
    }

    public ContextHolder getUtils() {
        return utils;
    }

    public PrefsStore getPrefs() {
        return prefs;
    }

    public DebugState getDebugState() {
        return debugState;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public AppDataHelper getAppData() {
        return appData;
    }

    public MeasurementService getMeasurementService() {
        return measurementService;
    }

    public boolean isEnabled() {
        Boolean enabled = prefs.getMeasurementEnabled();
        return enabled == null || enabled;
    }

    public boolean canUpload() {
        return isEnabled() && utils.hasPermission("android.permission.INTERNET");
    }
}
