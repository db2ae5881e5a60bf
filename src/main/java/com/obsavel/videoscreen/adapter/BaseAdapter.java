package com.obsavel.videoscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the list adapters. listener is null until a caller assigns it.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;

    /**
     * Adapters bind either with RecyclerView.ViewHolder or with MyViewHolder, which all their
     * holders are; this hands the first form on to the second.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
