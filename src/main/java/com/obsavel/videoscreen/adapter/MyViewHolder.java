package com.obsavel.videoscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder of a list row.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View itemView) {
        super(itemView);
    }
}
