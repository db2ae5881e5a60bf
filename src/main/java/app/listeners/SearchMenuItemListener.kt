/*
 * Handles a popup menu choice for one search result: it adds the item to the queue_info table,
 * casts it, or plays it on the device. The action is found by comparing the clicked title with
 * localized strings, so menu titles must equal those resources exactly.
 */
package app.listeners

import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import app.analytics.Analytics
import app.cast.CastManager
import app.cast.VideoSource
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.MusicItem
import com.obsavel.videoscreen.pojo.VideoItem2
import app.subtitle.MediaFileUtils
import db.DBManage
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.videoscreen.activity.SearchActivity

class SearchMenuItemListener(val activity: SearchActivity, val mediaItem: MediaItem)
    : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A title that matches none of the three strings falls through and does nothing.
        when (item.title) {
            activity.resources.getString(R.string.str_add_queue) -> {
                // A null or empty path ends the action with no toast.
                if (!mediaItem.path.isNullOrEmpty()) {
                    // Only when DBManage.exists returns false for this path is the item inserted.
                    // Otherwise the "already in queue" toast is shown.
                    if (!DBManage.exists(
                            "select id from queue_info where path = ?",
                            arrayOf(mediaItem.path)
                        )
                    ) {
                        // The mime type decides the cast. "video/mp4" reads duration, width and
                        // height from VideoItem2, "audio/mpeg" reads duration from MusicItem, and
                        // "image/jpeg" stores 0 for all three, so any item with a video or audio
                        // mime type must be of that class.
                        val isVideo = mediaItem.mimeType.contains("video")
                        val isAudio = mediaItem.mimeType.contains("audio")
                        val duration = when {
                            isVideo -> (mediaItem as VideoItem2).duration
                            isAudio -> (mediaItem as MusicItem).duration
                            else -> 0L
                        }
                        val width = if (isVideo) (mediaItem as VideoItem2).width else 0
                        val height = if (isVideo) (mediaItem as VideoItem2).height else 0
                        // These values are positional and must stay in the same order as the
                        // columns named in the insert statement below.
                        val values = arrayOf<Any?>(
                            mediaItem.album,
                            mediaItem.path,
                            mediaItem.fileName,
                            mediaItem.ext,
                            mediaItem.mimeType,
                            duration,
                            width,
                            height
                        )
                        val sql =
                            "insert into queue_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)"
                        // The boolean from DBManage.execute decides between the success and
                        // failure toasts.
                        if (DBManage.execute(sql, values)) {
                            Toast.makeText(
                                activity,
                                R.string.str_add_queue_success,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.str_add_queue_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.str_queue_exist,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            activity.resources.getString(R.string.str_cast_screen) -> {
                // Only videos (0) and audio (2) can be cast; for images this choice does nothing.
                when (activity.searchType) {
                    0 -> {
                        CastManager.startCast(activity, mediaItem, VideoSource.LOCALVIDEO)
                    }
                    2 -> {
                        CastManager.startCast(activity, mediaItem, VideoSource.LOCALMUSIC)
                    }
                }
            }
            activity.resources.getString(R.string.str_play_on_phone) -> {
                Analytics.getInstance(activity).logEvent(
                    "VIDEO_MORE_CLICK_WATCH",
                    "本地视频点击观看"
                )
                // The player receives a one-element list built from this item's path.
                val listData = MediaFileUtils.queryMediaInfo(activity, mediaItem.path)
                val selectMedias = arrayListOf(listData)
                VideoPhotoActivity.launch(activity, selectMedias, 1)
            }
        }
        // Returns false for every choice, which reports the click to the popup menu as not
        // handled.
        return false
    }
}
