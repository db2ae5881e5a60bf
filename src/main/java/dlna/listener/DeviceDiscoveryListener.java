package dlna.listener;

import android.os.Handler;
import android.os.Looper;

import org.jupnp.model.meta.Device;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

import app.upnp.ClingDevice;
import dlna.control.DeviceRegistry;

/**
 * Keeps DeviceRegistry.devices in step with the media renderers in the UPnP registry and
 * refreshes the device picker when it is open.
 */
public class DeviceDiscoveryListener extends DefaultRegistryListener {
    /** Set by the open device picker to redraw its list. */
    public static Runnable onDevicesChanged;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    @SuppressWarnings("rawtypes")
    public void deviceAdded(Registry registry, Device device) {
        if (!device.getType().implementsVersion(DeviceRegistry.mediaRendererType)) return;
        handler.post(() -> {
            DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
            if (find(device) == null) deviceRegistry.devices.add(new ClingDevice(device));
            refreshDialog();
        });
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void deviceRemoved(Registry registry, Device device) {
        handler.post(() -> {
            ClingDevice clingDevice = find(device);
            if (clingDevice == null) return;
            DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
            deviceRegistry.devices.remove(clingDevice);
            refreshDialog();
        });
    }

    @SuppressWarnings("rawtypes")
    private static ClingDevice find(Device device) {
        for (ClingDevice d : DeviceRegistry.getInstance().devices) {
            if (d.device.getIdentity().getUdn().equals(device.getIdentity().getUdn())) return d;
        }
        return null;
    }

    private static void refreshDialog() {
        Runnable refresh = onDevicesChanged;
        if (refresh != null) refresh.run();
    }
}
