/*
 * Lists saved IPTV playlists in a RecyclerView with one extra trailing row for adding a new one.
 * The extra row is never stored in items; the count, the view type and the bind step each compare
 * the position with items.size() to tell it apart.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.model.IpTvChannelData;
import app.player.listeners.ViewInflater;

import java.util.ArrayList;

import listeners.IpTvFatherItemClickListener;
import listeners.IpTvFatherItemClickListenerAlt;
import listeners.IpTvFatherItemClickListenerAlt2;

/**
 * The saved playlists, then one row with the add button.
 */
public final class IpTvFatherListAdapter extends BaseAdapter {
    public final ArrayList<IpTvChannelData> items;

    public IpTvFatherListAdapter(ArrayList<IpTvChannelData> dataList) {
        items = dataList;
    }

    @Override
    public int getItemCount() {
        // One more than the playlists for the add row: 3 playlists give 4 rows, and an empty list
        // still gives the add row alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are type 0 (a playlist row); position size is type 1 (the add
        // row), matching the layout choice in onCreateViewHolder.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (position < items.size()) {
            IpTvChannelData item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvIpTvFatherName)).setText(item.title);
            ((TextView) holder.itemView.findViewById(R.id.tvIpTvFatherUrl)).setText(item.urlPath);
            holder.itemView.findViewById(R.id.cLIpTvFatherItem)
                    .setOnClickListener(new IpTvFatherItemClickListener(this, position));
            // The more button gets its own listener, separate from the row click; both carry the
            // row's position.
            holder.itemView.findViewById(R.id.btnIpTvFatherMore)
                    .setOnClickListener(new IpTvFatherItemClickListenerAlt(this, position));
        } else {
            holder.itemView.findViewById(R.id.btnIpTvFatherAdd)
                    .setOnClickListener(new IpTvFatherItemClickListenerAlt2(this, position));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewInflater.inflateView(parent,
                viewType == 0 ? R.layout.item_ip_tv_father : R.layout.item_ip_tv_father_add, parent, false, "inflate"));
    }
}
