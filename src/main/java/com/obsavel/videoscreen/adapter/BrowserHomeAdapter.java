/*
 * Shows browser home entries in a RecyclerView with a single row type, each row an icon and a
 * title taken from a BrowserHomeItem. Every row gets a BrowserHomeItemClickListener built from
 * this adapter and the row's position.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.player.listeners.ViewInflater;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import listeners.BrowserHomeItemClickListener;

import app.model.BrowserHomeItem;

public final class BrowserHomeAdapter extends BaseAdapter {
    public final ArrayList<BrowserHomeItem> items;

    public BrowserHomeAdapter(ArrayList<BrowserHomeItem> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The caller's list is kept by reference and read live.
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BrowserHomeItem browserHomeItem = items.get(position);
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.ivItemBrowserHome);
        // iconRes is used as a drawable resource id.
        imageView.setImageResource(browserHomeItem.iconRes);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvItemBrowserHome);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tvItemBrowserHome");
        textView.setText(browserHomeItem.title);
        // The listener receives the position this row had when it was bound.
        holder.itemView.setOnClickListener(new BrowserHomeItemClickListener(this, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // There is only one layout, so viewType is ignored.
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_browser_home, parent, false, "LayoutInflater.from(pare…rowser_home,parent,false)"));
    }
}
