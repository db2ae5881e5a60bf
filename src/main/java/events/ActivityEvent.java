package events;

import android.app.Activity;

/**
 * Posted when a video ends, with the player's activity.
 */
public class ActivityEvent {
    public final Activity activity;

    public ActivityEvent(Activity activity) {
        this.activity = activity;
    }
}
