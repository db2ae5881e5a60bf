/*
 * Routes taps on a video row by the id of the tapped view. The row body casts the item as a local
 * video through CastManager. The options button opens a popup with three entries, and
 * VideoListMenuListener handles their clicks for the same item. Any other view id does nothing.
 */
package app.listeners2

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import app.cast.CastManager
import app.cast.VideoSource

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.adapter.BaseAdapter
import com.obsavel.videoscreen.fragment.VideoListFragment
import com.obsavel.videoscreen.pojo.VideoItem2

class VideoItemClickListener(private val fragment: VideoListFragment) : BaseAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, item: View) {
        // Every items entry must be VideoItem2, or this cast throws before the view id is
        // checked.
        val data = fragment.items.get(position) as VideoItem2

        when (item.id) {
            R.id.cLVideoItem -> {
                val context = fragment.context!!
                CastManager.startCast(context, data, VideoSource.LOCALVIDEO)
            }

            R.id.btnVideoOpt -> {
                // The popup is anchored to the tapped button and aligned bottom-end.
                val popup = PopupMenu(fragment.context, item, Gravity.BOTTOM or Gravity.END)
                popup.menu.add(R.string.str_cast_screen)
                popup.menu.add(R.string.str_play_on_phone)
                popup.menu.add(R.string.str_add_queue)
                popup.setOnMenuItemClickListener(VideoListMenuListener(fragment, data))
                popup.show()
            }
        }
    }
}
