package app.events;

/**
 * Turns the player's subtitles on or off.
 */
public class ServiceToggleEvent {
    public boolean enabled;

    public ServiceToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
