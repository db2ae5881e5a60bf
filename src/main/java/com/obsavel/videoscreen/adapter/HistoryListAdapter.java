/*
 * Builds the browser-history list for a RecyclerView from one list of HistoryItem, where each
 * item's own type field decides its row kind. getItemViewType hands that type to
 * onCreateViewHolder, which inflates the history layout for 0 and the ad layout for any other
 * value. onBindViewHolder repeats the same test, so each holder is filled for the layout it got.
 * History rows wire the row and its delete button to listeners built with this adapter and the
 * bound position.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.casttotv.screenmirroring.castwebbrowser.R;

import ads3.NativeAdHelper;

import app.entity.HistoryItem;
import app.player.listeners.ViewInflater;

import java.util.ArrayList;

import listeners.HistoryItemClickListener;
import listeners.HistoryItemClickListenerAlt;

/**
 * History rows (type 0) and ad slots (any other type) from one list.
 */
public final class HistoryListAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy, so changes made to it appear here once the adapter is
     * notified.
     */
    public final ArrayList<HistoryItem> items;

    public HistoryListAdapter(ArrayList<HistoryItem> dataList) {
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        if (item.type == 0) {
            ((TextView) holder.itemView.findViewById(R.id.tvHistoryTitle)).setText(item.title);
            ((TextView) holder.itemView.findViewById(R.id.tvHistoryUrl)).setText(item.url);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.cLHistoryItem))
                    .setOnClickListener(new HistoryItemClickListener(this, position));
            ((Button) holder.itemView.findViewById(R.id.btnHistoryDel))
                    .setOnClickListener(new HistoryItemClickListenerAlt(this, position));
        } else {
            RelativeLayout rLItemAds = (RelativeLayout) holder.itemView.findViewById(R.id.rlItemAds);
            // Ad rows are not filled by the adapter; the shared NativeAdHelper instance is handed
            // the ad container on every bind of such a row.
            NativeAdHelper.getInstance().showHistoryNativeAd(holder.itemView.getContext(), rLItemAds);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewInflater.inflateView(parent,
                viewType == 0 ? R.layout.item_history_list : R.layout.item_ads, parent, false, "inflate"));
    }
}
