package com.obsavel.videoscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the list adapters. listener is null until a caller assigns it.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<MyViewHolder> {
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
