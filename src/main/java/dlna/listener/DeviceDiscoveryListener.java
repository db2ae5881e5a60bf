/*
 * Mirrors jUPnP registry callbacks into DeviceRegistry.devices. Each change is posted to the main
 * looper, so the list and the open device picker are updated only on that thread. Additions are
 * filtered to the media renderer type and skipped when a device with the same UDN is already
 * listed. Removals look the device up by UDN and refresh the picker only if something was removed.
 */
package dlna.listener;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.dialog.DialogManage;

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
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the registry
     * calls from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    @SuppressWarnings("rawtypes")
    public void deviceAdded(Registry registry, Device device) {
        // The type check runs before posting, so devices of other types never reach the list.
        if (!device.getType().implementsVersion(DeviceRegistry.mediaRendererType)) return;
        handler.post(() -> {
            DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
            // The duplicate check runs inside the posted task, on the same thread as removals, so
            // a device announced twice is added only once.
            if (find(device) == null) deviceRegistry.devices.add(new ClingDevice(device));
            refreshDialog();
        });
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void deviceRemoved(Registry registry, Device device) {
        // No type filter here: a device that was never listed is not found, and the task returns
        // without a refresh.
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
            // UDNs are compared rather than Device references, so a new Device object with the
            // same UDN still matches its existing entry.
            if (d.device.getIdentity().getUdn().equals(device.getIdentity().getUdn())) return d;
        }
        return null;
    }

    private static void refreshDialog() {
        Dialog dialog = DialogManage.dialogDevice;
        // When the picker is closed or was never created, nothing is redrawn.
        if (dialog == null || !dialog.isShowing()) return;
        RecyclerView rvDevice = dialog.findViewById(R.id.rvDevice);
        if (rvDevice != null && rvDevice.getAdapter() != null) rvDevice.getAdapter().notifyDataSetChanged();
        DialogManage.handler.updateDeviceDialog(dialog.getContext(), dialog);
    }
}
