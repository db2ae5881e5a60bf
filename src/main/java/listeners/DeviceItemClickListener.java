/*
 * Forwards a click on a device row to the DeviceListAdapter's item-click listener. It does so only
 * when the stored position still indexes DeviceRegistry's device list and that entry is not the
 * registry's current device. Each read fetches the singleton again.
 */
package listeners;

import android.view.View;

import com.obsavel.videoscreen.adapter.BaseAdapter;
import com.obsavel.videoscreen.adapter.DeviceListAdapter;

import app.upnp.ClingDevice;
import dlna.control.DeviceRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceItemClickListener implements View.OnClickListener {
    public final int position;
    public final DeviceListAdapter adapter;

    public DeviceItemClickListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        DeviceRegistry deviceManager = DeviceRegistry.getInstance();
        Intrinsics.checkNotNullExpressionValue(deviceManager, "DeviceRegistry.getInstance()");
        // Guards against a stale position. For example, if the list now holds 2 devices and
        // position is 3, the click is dropped instead of get throwing IndexOutOfBoundsException.
        if (deviceManager.devices.size() > this.position) {
            DeviceRegistry deviceManager1 = DeviceRegistry.getInstance();
            Intrinsics.checkNotNullExpressionValue(deviceManager1, "DeviceRegistry.getInstance()");
            // The current device may be null. areEqual treats null against a listed device as
            // different, so the click is forwarded.
            ClingDevice device = deviceManager1.device;
            DeviceRegistry deviceManager2 = DeviceRegistry.getInstance();
            Intrinsics.checkNotNullExpressionValue(deviceManager2, "DeviceRegistry.getInstance()");
            // Only report clicks on a device other than the current one
            if (!Intrinsics.areEqual(device, (ClingDevice) deviceManager2.devices.get(this.position))) {
                DeviceListAdapter adapter = this.adapter;
                BaseAdapter.OnItemClickListener listener = adapter.listener;
                // Even a click that passes both device checks is dropped when no listener is set.
                if (listener != null) {
                    int position = this.position;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listener.onItemClick(position, it);
                }
            }
        }
    }
}
