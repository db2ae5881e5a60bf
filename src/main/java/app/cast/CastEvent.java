package app.cast;

import app.upnp.VolumeState;
import app.upnp.PlayStatus;

/**
 * A renderer report: the transport state or position, or the volume.
 */
public class CastEvent {
    public PlayStatus status;
    public VolumeState volumeState;
}
