package com.obsavel.ijkplayer_ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import e2.d_2;

import java.util.ArrayList;

import model.SpeedItem;

import app.player.listeners.SpeedSelectListener;
import app.player.listeners.SubtitleTask;
import app.player.listeners.ViewInflater;

/**
 * Lists playback speeds. The row whose speed equals selectedSpeed gets its choose marker selected.
 */
public final class SpeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<SpeedItem> dataList;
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
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        d_2.e(myViewHolder, "holder");
        Object obj = this.dataList.get(position);
        d_2.d(obj, "dataList[position]");
        SpeedItem speedItem = (SpeedItem) obj;
        View view = myViewHolder.itemView;
        d_2.d(view, "holder.itemView");
        TextView textView = (TextView) view.findViewById(R.id.tvSpeedName);
        d_2.d(textView, "holder.itemView.tvSpeedName");
        textView.setText(speedItem.name);
        View view2 = myViewHolder.itemView;
        d_2.d(view2, "holder.itemView");
        TextView textView2 = (TextView) view2.findViewById(R.id.tvSpeedChoose);
        d_2.d(textView2, "holder.itemView.tvSpeedChoose");
        // This is an exact float comparison, so the marker lights only when selectedSpeed holds
        // the very same value as an item's speed.
        textView2.setSelected(speedItem.speed == this.selectedSpeed);
        // A new listener is set on every bind. A recycled row therefore always carries the item
        // and position it currently shows, never those of an earlier bind.
        myViewHolder.itemView.setOnClickListener(new SpeedSelectListener(this, speedItem, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        d_2.e(viewGroup, "parent");
        return new MyViewHolder(ViewInflater.inflateView(viewGroup, R.layout.item_speed, viewGroup, false, "LayoutInflater.from(pare….item_speed,parent,false)"));
    }
}
