/*
 * Shows a list of pictures, one ImageView per row, each loaded by Glide from the item's path as a
 * Uri. All rows share one layout, so every item in dataList must be a PictureData or the cast in
 * onBindViewHolder throws. Tapping a row passes this adapter and the row's position to
 * PicItemClickListener.
 */
package com.obsavel.videoscreen.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import listeners.PicItemClickListener
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.PictureData

class PicListAdapter(val dataList: ArrayList<MediaItem>) :
    BaseAdapter() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pic_list,parent,false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyViewHolder
        val data = dataList[position] as PictureData
        // There is no override call here, so Glide takes the target size from the ImageView's
        // laid-out dimensions.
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
            .into(holder.itemView.findViewById<ImageView>(R.id.ivPic))
        holder.itemView.setOnClickListener(PicItemClickListener(this, position))
    }
}
