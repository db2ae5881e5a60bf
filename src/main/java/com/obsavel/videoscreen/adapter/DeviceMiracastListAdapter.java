/*
 * Lists Miracast peers by device name in a RecyclerView and marks the connected one. A peer is
 * marked when its MAC matches the one held in CastDialogs. Clicking a row hands that PeerInfo to
 * DeviceConnectClickListener. It shares the item_device_list layout with the UPnP device list.
 */
package com.obsavel.videoscreen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.miracast.data.PeerInfo;

import app.cast.CastDialogs;

import app.player.listeners.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import listeners.DeviceConnectClickListener;

public final class DeviceMiracastListAdapter extends BaseAdapter {
    public final List<PeerInfo> peers;

    @Override
    public int getItemCount() {
        return this.peers.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PeerInfo peerInfo = this.peers.get(position);
        TextView nameView = (TextView)holder.itemView.findViewById(R.id.tvDeviceName);
        Intrinsics.checkNotNullExpressionValue(nameView, "holder.itemView.tvDeviceName");
        // The name comes straight from PeerInfo.deviceName.
        nameView.setText(peerInfo.deviceName);
        TextView connectedView = (TextView)holder.itemView.findViewById(R.id.tvDeviceCon);
        Intrinsics.checkNotNullExpressionValue(connectedView, "holder.itemView.tvDeviceCon");
        int visibility;
        // A peer counts as connected when its macAddress equals CastDialogs.connectedPeerMac, the
        // MAC stored after a good connect.
        if (Intrinsics.areEqual(peerInfo.macAddress, CastDialogs.connectedPeerMac)) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        // GONE removes the marker's space too, so rows for other peers show only the name.
        connectedView.setVisibility(visibility);
        // The listener gets the PeerInfo itself rather than a position, so it keeps pointing at
        // the same peer whatever later happens to the list.
        holder.itemView.setOnClickListener(new DeviceConnectClickListener(peerInfo));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_device_list, parent, false, "LayoutInflater.from(pare…device_list,parent,false)"));
    }

    public DeviceMiracastListAdapter(List<PeerInfo> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The caller's list is kept by reference and read live.
        this.peers = dataList;
    }
}
