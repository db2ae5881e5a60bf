/*
 * Lists playback speed choices in a RecyclerView, one row per SpeedItem from the caller's list.
 * Each bound row shows the item's label, marks its tvSpeedChoose view as selected when the item's
 * speed equals selectedSpeed, and gets a SpeedSelectListener built from this adapter, the item and
 * its position.
 */
package com.obsavel.ijkplayer_ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import model.SpeedItem;

import app.player.listeners.SpeedSelectListener;
import app.player.listeners.SubtitleTask;
import app.player.listeners.ViewInflater;

public final class SpeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<SpeedItem> dataList;
    /**
     * Compared with exact float equality in onBindViewHolder, so a row is marked only when its
     * speed is the very same value, e.g. 1.5f against 1.5f. Nothing here rebinds rows, so a new
     * value shows only on rows bound afterwards.
     */
    public float selectedSpeed;
    public SubtitleTask listener;

    public SpeedListAdapter(ArrayList<SpeedItem> dataList, float selectedSpeed) {
        this.dataList = dataList;
        this.selectedSpeed = selectedSpeed;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder. The Intrinsics
        // checks throw at once if the holder, the item or either TextView is null.
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(myViewHolder, "holder");
        Object obj = this.dataList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
        SpeedItem speedItem = (SpeedItem) obj;
        View view = myViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        TextView textView = (TextView) view.findViewById(R.id.tvSpeedName);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tvSpeedName");
        textView.setText(speedItem.label);
        View view2 = myViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
        TextView textView2 = (TextView) view2.findViewById(R.id.tvSpeedChoose);
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemView.tvSpeedChoose");
        textView2.setSelected(speedItem.speed == this.selectedSpeed);
        myViewHolder.itemView.setOnClickListener(new SpeedSelectListener(this, speedItem, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored, so every row uses the item_speed layout.
        return new MyViewHolder(ViewInflater.inflateView(viewGroup, R.layout.item_speed, viewGroup, false, "LayoutInflater.from(pare….item_speed,parent,false)"));
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
