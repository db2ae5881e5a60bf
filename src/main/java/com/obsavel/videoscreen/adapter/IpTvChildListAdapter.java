/*
 * Shows one playlist's channels in a RecyclerView, one row per IptvItem with a logo and a name,
 * all built from a single layout.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.casttotv.screenmirroring.castwebbrowser.R;

import app.media.IptvItem;
import app.player.listeners.ViewInflater;

import java.util.ArrayList;

import listeners.IpTvChildItemClickListener;

/**
 * The channels of one playlist: logo and name.
 */
public final class IpTvChildListAdapter extends BaseAdapter {
    public final ArrayList<IptvItem> items;

    public IpTvChildListAdapter(ArrayList<IptvItem> dataList) {
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IptvItem item = items.get(position);
        // Glide loads the logo into the row's ImageView and shows the default video picture until
        // it arrives; a reused row gets a fresh request on each bind.
        Glide.with(holder.itemView.getContext()).load(item.logo).placeholder(R.drawable.img_videos_default)
                .into((ImageView) holder.itemView.findViewById(R.id.ivIpTvChildLogo));
        ((TextView) holder.itemView.findViewById(R.id.tvIpTvChildName)).setText(item.name);
        // The whole row is clickable; the listener gets this adapter and the bound position to
        // find the channel in items.
        holder.itemView.setOnClickListener(new IpTvChildItemClickListener(this, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_ip_tv_child, parent, false, "inflate"));
    }
}
