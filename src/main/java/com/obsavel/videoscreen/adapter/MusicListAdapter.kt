/*
 * Shows a list that mixes music rows and ad rows, keyed on each item's type field. getItemViewType
 * passes that type to RecyclerView, onCreateViewHolder inflates the music layout for 0 and the ad
 * layout for any other value, and onBindViewHolder switches on the same field to fill the row.
 * Music rows show the name, the duration formatted by TimeUtils and the extension, and get two
 * click listeners built from this adapter and the bound position.
 */
package com.obsavel.videoscreen.adapter

import ads3.NativeAdHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cast.TimeUtils
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.widget.RobotoRegularTextView
import listeners.MusicItemClickListener
import listeners.MusicItemClickListenerAlt
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.MusicItem

class MusicListAdapter(val dataList: ArrayList<MediaItem>) :
    BaseAdapter() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The item's type doubles as the view type, so type-0 rows are recycled only into other type-0
     * rows, and ad rows only into ad rows.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_music_list,parent,false)
            )
            else -> MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ads,parent,false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyViewHolder
        // The type is read from the data again, not from the holder, so it matches the inflated
        // layout only while the item's type is unchanged between create and bind.
        when (dataList[position].type) {
            0 -> {
                // Any item of type 0 must be a MusicItem, or this cast throws ClassCastException.
                val musicItem = dataList[position] as MusicItem
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvMusicName).text =
                    musicItem.name
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvMusicDuration).text =
                    TimeUtils.formatDurationMs(musicItem.duration)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvMusicExt).text =
                    musicItem.ext
                // The options button and the whole row get separate listeners, and both are
                // rebuilt on every bind with the position at that moment.
                holder.itemView.findViewById<Button>(R.id.btnMusicOpt)
                    .setOnClickListener(MusicItemClickListener(this, position))
                holder.itemView.findViewById<ConstraintLayout>(R.id.cLMusicItem)
                    .setOnClickListener(MusicItemClickListenerAlt(this, position))
            }
        else -> {
            NativeAdHelper.getInstance().showNativeAd(
                holder.itemView.context,
                holder.itemView.findViewById<RelativeLayout>(R.id.rlItemAds)
            )
        }
        }
    }
}
