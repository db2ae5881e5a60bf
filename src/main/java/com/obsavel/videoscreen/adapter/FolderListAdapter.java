/*
 * Lists media folders in a RecyclerView with a single row type, each row showing the folder name
 * and how many items it holds. Each row clicks through a FolderItemClickListener built from this
 * adapter and the row's position.
 */
package com.obsavel.videoscreen.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.player.listeners.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import listeners.FolderItemClickListener;

import com.obsavel.videoscreen.pojo.FolderItem;

public final class FolderListAdapter extends BaseAdapter {
    public final ArrayList<FolderItem> items;

    public FolderListAdapter(ArrayList<FolderItem> dataList) {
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
        TextView tvFolderName = (TextView) holder.itemView.findViewById(R.id.tvFolderName);
        Intrinsics.checkNotNullExpressionValue(tvFolderName, "holder.itemView.tvFolderName");
        tvFolderName.setText(items.get(position).name);
        TextView tvFolderNum = (TextView) holder.itemView.findViewById(R.id.tvFolderNum);
        Intrinsics.checkNotNullExpressionValue(tvFolderNum, "holder.itemView.tvFolderNum");
        // String.valueOf is needed because setText with a bare int is read as a string resource
        // id. A folder holding 3 items shows "3".
        tvFolderNum.setText(String.valueOf(items.get(position).items.size()));
        // The listener receives the position this row had when it was bound.
        holder.itemView.setOnClickListener(new FolderItemClickListener(this, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MyViewHolder(ViewInflater.inflateView(parent, R.layout.item_folder_list, parent, false, "LayoutInflater.from(pare…folder_list,parent,false)"));
    }
}
