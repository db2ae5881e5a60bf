/*
 * Shows the cast queue in a RecyclerView, one row per QueueItem from a single layout, inflated
 * directly with LayoutInflater.
 */
package com.obsavel.videoscreen.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.ArrayList;

import app.entity.QueueItem;
import listeners.QueueItemClickListener;
import listeners.QueueItemClickListenerAlt;

/**
 * Rows of the cast queue: the item's name with a Cast and a Delete button, both passed on to
 * the adapter's listener with the row's position.
 */
public final class QueueListAdapter extends BaseAdapter {
    public final ArrayList<QueueItem> dataList;

    public QueueListAdapter(ArrayList<QueueItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvItemQueueName)).setText(dataList.get(position).name);
        // Both listeners hold this adapter and the position as it was at bind time.
        holder.itemView.findViewById(R.id.btnItemQueueCast).setOnClickListener(new QueueItemClickListener(this, position));
        holder.itemView.findViewById(R.id.btnItemQueueDel).setOnClickListener(new QueueItemClickListenerAlt(this, position));
    }
}
