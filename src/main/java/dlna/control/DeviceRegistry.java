/*
 * Holds one shared registry: the currently selected device, which MediaRendererController queries
 * for its services, and a list of devices.
 */
package dlna.control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.UDADeviceType;

import app.upnp.ClingDevice;

public class DeviceRegistry {
    public ClingDevice device;
    public static final DeviceType mediaRendererType = new UDADeviceType("MediaRenderer");
    public static DeviceRegistry instance;
    /**
     * A copy-on-write list, so a thread iterating it sees a fixed snapshot while other threads add
     * or remove devices.
     */
    public List<ClingDevice> devices;
    public static DeviceRegistry getInstance() {
        if (instance == null) instance = new DeviceRegistry();
        return instance;
    }
    public DeviceRegistry() {
        if (devices == null) devices = new CopyOnWriteArrayList<>();
        devices.clear();
    }
}
