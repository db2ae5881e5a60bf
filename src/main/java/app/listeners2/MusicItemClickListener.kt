/*
 * Routes clicks on a music list row by the clicked view's id. The row itself starts casting the
 * tapped MusicItem as local music, and the options button opens a popup whose two choices
 * MusicListMenuListener handles for that same item. Any other view id is ignored.
 */
package app.listeners2

import android.widget.PopupMenu
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.adapter.BaseAdapter
import com.obsavel.videoscreen.fragment.MusicListFragment
import app.cast.CastManager
import app.cast.VideoSource
import com.obsavel.videoscreen.pojo.MusicItem
import android.view.Gravity
import android.view.View

class MusicItemClickListener(val fragment: MusicListFragment) : BaseAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        // The position must index a MusicItem in the fragment's dataList, or the cast throws.
        val musicItem = fragment.dataList[position] as MusicItem
        when (view.id) {
            R.id.cLMusicItem -> {
                CastManager.startCast(fragment.context!!, musicItem, VideoSource.LOCALMUSIC )
            }
            R.id.btnMusicOpt -> {
                PopupMenu(fragment.context, view, Gravity.BOTTOM or Gravity.END).apply {
                    menu.apply {
                        add(R.string.str_cast_screen)
                        add(R.string.str_add_queue)
                    }
                    setOnMenuItemClickListener(MusicListMenuListener(fragment, musicItem))
                }.show()
            }
        }
    }
}
