package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.miracast.data.PeerInfo;

import app.cast.CastDialogs;

import app.player.listeners.ViewInflater;

import e2.d_2;

import java.util.List;

import listeners.DeviceConnectClickListener;

/**
 * Lists Miracast peers and marks the currently connected one.
 */
public final class DeviceMiracastListAdapter extends BaseAdapter {
    public final List<PeerInfo> peers;

    @Override
    public int getItemCount() {
        return this.peers.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        d_2.e(holder, "holder");
        PeerInfo peerInfo = this.peers.get(position);
        TextView nameView = (TextView)holder.itemView.findViewById(R.id.tvDeviceName);
        d_2.d(nameView, "holder.itemView.tvDeviceName");
        nameView.setText(peerInfo.deviceName);
        TextView connectedView = (TextView)holder.itemView.findViewById(R.id.tvDeviceCon);
        d_2.d(connectedView, "holder.itemView.tvDeviceCon");
        byte visibility;
        // A peer counts as connected when its macAddress equals CastDialogs.deviceModel, the MAC
        // stored after a good connect. The marker uses 0 (VISIBLE) or 8 (GONE).
        if (d_2.a(peerInfo.macAddress, CastDialogs.deviceModel)) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        connectedView.setVisibility(visibility);
        // The listener holds the peer itself rather than a position, so list reordering doesn't
        // change which peer it targets.
        holder.itemView.setOnClickListener(new DeviceConnectClickListener(peerInfo));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d_2.e(parent, "parent");
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_device_list, parent, false, "LayoutInflater.from(pare…device_list,parent,false)"));
    }

    public DeviceMiracastListAdapter(List<PeerInfo> dataList) {
        d_2.e(dataList, "dataList");
        this.peers = dataList;
    }
}
