package app.upnp;

/**
 * Plain mutable holder; fields start as false and zero until set.
 */
public class DeviceFlags {
    public boolean enabled;
    public int level;
}
