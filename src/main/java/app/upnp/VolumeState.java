package app.upnp;

/**
 * A renderer's volume: its level, and whether it is enabled; false and zero until set.
 */
public class VolumeState {
    public boolean enabled;
    public int level;
}
