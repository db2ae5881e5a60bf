package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.player.listeners.ViewInflater;

import e2.d_2;

import java.util.ArrayList;

import listeners.FolderItemClickListener;

import model.FolderItem;

/**
 * Lists folders with each folder's name and the number of entries it holds.
 */
public final class FolderListAdapter extends BaseAdapter {
    public final ArrayList<FolderItem> items;

    public FolderListAdapter(ArrayList<FolderItem> dataList) {
        d_2.e(dataList, "dataList");
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        d_2.e(holder, "holder");
        TextView tvFolderName = (TextView) holder.itemView.findViewById(R.id.tvFolderName);
        d_2.d(tvFolderName, "holder.itemView.tvFolderName");
        tvFolderName.setText(items.get(position).name);
        TextView tvFolderNum = (TextView) holder.itemView.findViewById(R.id.tvFolderNum);
        d_2.d(tvFolderNum, "holder.itemView.tvFolderNum");
        // Converted to a String because setText(int) would treat the count as a resource id. An
        // empty folder shows "0".
        tvFolderNum.setText(String.valueOf(items.get(position).items.size()));
        // The listener receives the position captured at bind time.
        holder.itemView.setOnClickListener(new FolderItemClickListener(this, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d_2.e(parent, "parent");
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_folder_list, parent, false, "LayoutInflater.from(pare…folder_list,parent,false)"));
    }
}
