package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.DeviceListAdapter;

import app.upnp.ClingDevice;
import dlna.control.DeviceManager;
import e2.Intrinsics;

/**
 * Reports a click only while the row's position is still inside the device list and names a device
 * other than the current one.
 */
public final class DeviceItemClickListener implements View.OnClickListener {
    public final int position;
    public final DeviceListAdapter adapter;

    public DeviceItemClickListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        Intrinsics.d(deviceManager, "DeviceManager.getInstance()");
        // Guards the get below: a position at or past the list size would throw, so such clicks
        // are dropped.
        if (deviceManager.devices.size() > this.position) {
            DeviceManager deviceManager1 = DeviceManager.getInstance();
            Intrinsics.d(deviceManager1, "DeviceManager.getInstance()");
            ClingDevice device = deviceManager1.current;
            DeviceManager deviceManager2 = DeviceManager.getInstance();
            Intrinsics.d(deviceManager2, "DeviceManager.getInstance()");
            // Only report clicks on a device other than the current one
            if (!Intrinsics.a(device, (ClingDevice) deviceManager2.devices.get(this.position))) {
                DeviceListAdapter adapter = this.adapter;
                BaseAdapter.OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    int position = this.position;
                    Intrinsics.d(it, "it");
                    listener.onItemClick(position, it);
                }
            }
        }
    }
}
