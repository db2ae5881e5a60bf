/*
 * Lists UPnP devices by friendly name in a RecyclerView and shows a connected marker on the row
 * whose device is the one held in DeviceRegistry. Each bound row gets a DeviceItemClickListener
 * built from this adapter and its position. The marker test reads the registry's own devices list
 * at the same position, so that list and this adapter's list must keep the same order.
 */
package com.obsavel.videoscreen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.upnp.ClingDevice;

import dlna.control.DeviceRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import listeners.DeviceItemClickListener;

import app.player.listeners.ViewInflater;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;

public final class DeviceListAdapter extends BaseAdapter {
    public final List<ClingDevice> devices;

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A position past the end, or an entry with no device, leaves the row's views untouched.
        if (position < this.devices.size() && this.devices.get(position).device != null) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tvDeviceName);
            Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tvDeviceName");
            Device device = this.devices.get(position).device;
            Intrinsics.checkNotNullExpressionValue(device, "dataList[position].device");
            // The name shown comes from the device's details, not from ClingDevice itself.
            DeviceDetails details = device.getDetails();
            Intrinsics.checkNotNullExpressionValue(details, "dataList[position].device.details");
            textView.setText(details.getFriendlyName());
            textView = (TextView) holder.itemView.findViewById(R.id.tvDeviceCon);
            Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tvDeviceCon");
            DeviceRegistry registry = DeviceRegistry.getInstance();
            Intrinsics.checkNotNullExpressionValue(registry, "DeviceRegistry.getInstance()");
            ClingDevice currentDevice = registry.device;
            DeviceRegistry listRegistry = DeviceRegistry.getInstance();
            Intrinsics.checkNotNullExpressionValue(listRegistry, "DeviceRegistry.getInstance()");
            boolean isCurrent;
            // Compares the registry's current device with the registry's entry at this position,
            // not with this adapter's entry.
            if (Intrinsics.areEqual(currentDevice, (ClingDevice) listRegistry.devices.get(position))) {
                isCurrent = true;
            } else {
                isCurrent = false;
            }

            int visibility;
            if (isCurrent) {
                // VISIBLE shows tvDeviceCon for the current device only; GONE also removes the
                // space it takes on other rows.
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            textView.setVisibility(visibility);
            holder.itemView.setOnClickListener(new DeviceItemClickListener(this, position));
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_device_list, parent, false, "LayoutInflater.from(pare…device_list,parent,false)"));
    }

    /**
     * The list is kept by reference; the cast only narrows the wildcard type and copies nothing.
     */
    public DeviceListAdapter(List<? extends ClingDevice> devices) {
        this.devices = (List<ClingDevice>) devices;
    }
}
