/*
 * Shows a list that mixes video rows (type 0) and ad rows, with getItemViewType,
 * onCreateViewHolder and onBindViewHolder all keyed on each item's type field. Video rows show the
 * name, the duration formatted by TimeUtils, the extension and a width-by-height label. They also
 * show a Glide thumbnail sized dp_83 by dp_64, which is skipped when the name ends in "mpg" and
 * cleared when the path is empty. The options button and the row body each get a listener built
 * from this adapter and the bound position.
 */
package com.obsavel.videoscreen.adapter

import ads3.NativeAdHelper
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cast.TimeUtils
import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.widget.RobotoRegularTextView
import listeners.VideoListItemClickListener
import listeners.VideoListItemClickListenerAlt
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.VideoItem2

class VideoListAdapter(val dataList: ArrayList<MediaItem>) :
    BaseAdapter() {
    /**
     * Type 0 selects the video layout; any other value selects the ad layout.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_list, parent, false)
            )
            else -> MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ads, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyViewHolder
        // Bind re-reads the type from the data rather than the holder, so an item whose type
        // changed after creation would be cast against the wrong layout.
        when (dataList[position].type) {
            0 -> {
                // Every type-0 item must be a VideoItem2, or this cast throws.
                val data = dataList[position] as VideoItem2
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvVideoName).text =
                    data.name
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvVideoDuration).text =
                    TimeUtils.formatDurationMs(data.duration)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvVideoExt).text =
                    data.ext
                // For width 1920 and height 1080 the label reads "1920x1080".
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvVideoRatio).text =
                    TextUtils.concat(data.width.toString(), "x", data.height.toString())
                // These pixel sizes, taken from dimension resources, become the exact Glide target
                // size below.
                val width = holder.itemView.resources.getDimensionPixelOffset(R.dimen.dp_83)
                val height = holder.itemView.resources.getDimensionPixelOffset(R.dimen.dp_64)
                // With an empty path, the thumbnail view is cleared on this bind.
                if (!TextUtils.isEmpty(data.path)) {
                    // nameParts starts as two empty strings, so a null or empty name leaves both
                    // parts empty, and a name with no dot keeps an empty extension; ext is only
                    // scratch space for the split.
                    var name = data.name
                    var ext = ""
                    val nameParts = arrayOf(ext, ext)
                    // TextUtils.isEmpty treats null as empty, so name is non-null inside this
                    // block and the !! cannot throw.
                    if (!TextUtils.isEmpty(name)) {
                        // The name is split at the last dot only: "clip.mpg" gives ["clip",
                        // "mpg"], "a.b.mpg" gives ["a.b", "mpg"] and "clip." gives ["clip", ""].
                        // This position is local to the block, so the listeners below still get
                        // the adapter position.
                        val position = name!!.lastIndexOf(".")
                        // With no dot, the whole name is the base and the extension stays empty.
                        if (position == -1) {
                            nameParts[0] = name
                        } else {
                            ext = name.substring(0, position)
                            nameParts[0] = ext
                            ext = if (position + 1 < name.length) name.substring(position + 1) else ""
                            nameParts[1] = ext
                        }
                    }
                    // .mpg files get no thumbnail
                    if (nameParts.size == 2 && nameParts[1] == "mpg") {
                        // The match is exact and case-sensitive, so "MPG" still goes through
                        // Glide. Clearing the bitmap removes any thumbnail left from a
                        // recycled row.
                        holder.itemView.findViewById<ImageView>(R.id.ivVideo).setImageBitmap(null)
                    } else {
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
                            .placeholder(0)
                            .error(0)
                            .override(width, height)
                            .into(holder.itemView.findViewById<ImageView>(R.id.ivVideo))
                    }
                } else {
                    val ivVideo = holder.itemView.findViewById<ImageView>(R.id.ivVideo)
                    // Clearing first cancels any Glide request still pending on this recycled
                    // view, so a late load cannot put an old thumbnail back after the bitmap is
                    // nulled.
                    Glide.with(holder.itemView.context).clear(ivVideo)
                    ivVideo.setImageBitmap(null)
                }
                // The button gets the Alt listener and the row body gets the plain one; in
                // MusicListAdapter the two are the other way round.
                holder.itemView.findViewById<Button>(R.id.btnVideoOpt)
                    .setOnClickListener(VideoListItemClickListenerAlt(this, position))
                holder.itemView.findViewById<ConstraintLayout>(R.id.cLVideoItem)
                    .setOnClickListener(VideoListItemClickListener(this, position))
            }
            else -> {
                // Ad rows pass the row's context and its rlItemAds container to the NativeAdHelper
                // singleton, which fills the container.
                NativeAdHelper.getInstance().showNativeAd(
                    holder.itemView.context,
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlItemAds)
                )

            }
        }
    }
}
