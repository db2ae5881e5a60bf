/*
 * Shows a strip of picture thumbnails and marks one of them as selected. Each bind loads the
 * item's path as a Uri through Glide at a fixed square size. It shows the cover label only on the
 * row whose position equals selectedPosition. Every item must be a PictureData. selectedPosition
 * is a public field, so a change to it appears on screen only after the affected rows are bound
 * again.
 */
package com.obsavel.videoscreen.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import listeners.PicCastItemClickListener
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.PictureData

class PicCastAdapter(val dataList: ArrayList<MediaItem>, @JvmField var selectedPosition: Int) :
    BaseAdapter() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pic_cast,parent,false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = dataList[position] as PictureData
        // Passing one argument to override asks Glide for a picSize by picSize image, so every
        // thumbnail is square whatever the source aspect.
        val picSize = holder.itemView.resources.getDimensionPixelOffset(R.dimen.dp_66)
        Glide.with(holder.itemView.context)
            .load(
                if (!TextUtils.isEmpty(data.path)) {
                    try {
                        Uri.parse(data.path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
            )
            .override(picSize)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivItemPicCast))
        // Both branches set visibility because holders are recycled. INVISIBLE rather than GONE
        // keeps the cover's space in the layout.
        if (selectedPosition == position) {
            holder.itemView.findViewById<TextView>(R.id.tvItemPicCastCover).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvItemPicCastCover).visibility =
                View.INVISIBLE
        }

        // The listener captures this adapter and the position at bind time.
        holder.itemView.setOnClickListener(
            PicCastItemClickListener(
                this,
                position
            )
        )
    }
}
