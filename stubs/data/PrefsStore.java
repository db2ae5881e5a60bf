// Stand-in for the measurement SDK's preferences component.
package data;

import android.content.SharedPreferences;

/**
 * The PrefValue fields start fresh with each new PrefsStore and are never written to preferences,
 * so unlike the SDK's stored values they are lost on restart.
 */
public class PrefsStore extends Component {
    public final SharedPreferences preferences;
    public final PrefValue<Long> firstSeenTime = new PrefValue<>(0L);
    public final PrefValue<Long> firstOpenTime = new PrefValue<>(0L);
    public final PrefValue<Boolean> collectionFlag = new PrefValue<>(null);
    public final PrefValue<Boolean> uploadFlag = new PrefValue<>(null);
    public final PrefValue<String> flagSnapshot = new PrefValue<>(null);
    public final PrefValue<String> cachedInstanceId = new PrefValue<>(null);
    public final PrefValue<String> rolloutState = new PrefValue<>(null);

    public PrefsStore(AnalyticsCore owner, SharedPreferences preferences) {
        super(owner);
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Boolean getMeasurementEnabled() {
        if (!preferences.contains("measurement_enabled")) {
            return null;
        }
        return preferences.getBoolean("measurement_enabled", true);
    }

    public void setDeferredCollection(boolean deferred) {
        preferences.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
