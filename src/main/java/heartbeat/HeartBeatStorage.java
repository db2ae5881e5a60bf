/*
 * Keeps the last beat time for each key in private SharedPreferences and decides whether a new
 * beat is due. tryRecordDailyBeat is synchronized, so two concurrent calls for one key cannot both
 * record a beat.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatStorage {
    public static HeartBeatStorage instance;
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    // Records a beat for the key at most once per day; returns whether one was recorded.
    public synchronized boolean tryRecordDailyBeat(String key, long timestamp) {
        if (this.preferences.contains(key)) {
            long lastBeat = this.preferences.getLong(key, -1L);
            // The window is a rolling 86,400,000 ms, not a calendar day. With the last beat at t,
            // a call at t + 86,399,999 returns false, and one at t + 86,400,000 records a beat and
            // returns true. A timestamp earlier than the stored one gives a negative gap and
            // returns false.
            if (timestamp - lastBeat >= 86400000L) {
                this.preferences.edit().putLong(key, timestamp).apply();
                return true;
            } else {
                return false;
            }
        } else {
            this.preferences.edit().putLong(key, timestamp).apply();
            return true;
        }
    }
}
