// Stand-in for a Play services measurement internal: the activity state monitor and the parts of
// the measurement service it drives. Nothing is uploaded: events and state stay in memory.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class ActivityStateMonitor {
    public Service service;

    public static class Service {
        public final Timers timers = new Timers();
        private final LogChannels log = new LogChannels();
        private final Config config = new Config();
        private final Prefs prefs = new Prefs();
        private final Events events = new Events();
        public long sessionTime;

        /**
         * Empty in this stub, so calls from any thread pass, unlike the measurement SDK's check,
         * which throws when called off its worker thread.
         */
        public void checkOnWorkerThread() {
        }

        public LogChannels logger() {
            return log;
        }

        public Config config() {
            return config;
        }

        public Prefs prefs() {
            return prefs;
        }

        public Events events() {
            return events;
        }

        public void updateSession(boolean foreground, boolean force, long elapsed) {
            sessionTime += elapsed;
        }
    }

    public static class LogChannels {
        public final Channel verbose = new Channel();
    }

    public static class Channel {
        public void log(String message) {
            Log.v("Measurement", message);
        }
    }

    public static class Config {
        public final Set<String> enabled = new HashSet<>();
        public boolean sessionTrackingOff;

        public boolean isEnabled(String flag) {
            return enabled.contains(flag);
        }

        public boolean isSessionTrackingOff() {
            return sessionTrackingOff;
        }
    }

    public static class Prefs {
        public final BooleanPref backgroundFlag = new BooleanPref();
    }

    public static class BooleanPref {
        public boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static class Timers {
        public final IdleTimer idleTimer = new IdleTimer();
    }

    public static class IdleTimer {
        public boolean scheduled;

        public void cancel() {
            scheduled = false;
        }
    }

    public static class Events {
        public void logEvent(String origin, String name, long timestamp, Bundle params) {
            Log.v("Measurement", "event " + origin + "/" + name + " at " + timestamp);
        }
    }
}
