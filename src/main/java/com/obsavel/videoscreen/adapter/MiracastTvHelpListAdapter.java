/*
 * Fills help rows in a RecyclerView from a list of TvHelpItem, binding a title, a text and a main
 * picture on every row, and a second picture only when the item has one.
 */
package com.obsavel.videoscreen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.player.listeners.ViewInflater;
import help.TvHelpItem;

import java.util.List;

/**
 * Rows of the TV help screen; the second picture shows only where an item has one.
 */
public final class MiracastTvHelpListAdapter extends BaseAdapter {
    public final List<TvHelpItem> items;

    public MiracastTvHelpListAdapter(List<TvHelpItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TvHelpItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvMiracastTvHelpTitle)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.tvMiracastTvHelpContent)).setText(item.content);
        ((ImageView) holder.itemView.findViewById(R.id.ivMiracastTvHelp)).setImageResource(item.image);
        ImageView second = holder.itemView.findViewById(R.id.ivMiracastTvHelp2);
        // An image2 of 0 means the item has no second picture. Both branches set the visibility
        // because rows are recycled: without the else, a row that once showed a picture would keep
        // it for an item without one.
        if (item.image2 != 0) {
            second.setImageResource(item.image2);
            second.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the missing picture takes no space in the row.
            second.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_miracast_tv_help, parent, false, "inflate item_miracast_tv_help"));
    }
}
