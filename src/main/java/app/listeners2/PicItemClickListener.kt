/*
 * Handles a tap on a picture in the list. If no DLNA device, Chromecast session or dialog mode is
 * set up, it shows the device dialog. If sessionManager.d() is non-null, it casts the picture
 * chosen from the folder at PicFolderListFragment.selectedIndex. Otherwise dialogMode decides the
 * next step: mode 0 opens PicCastActivity, and mode 1 checks the MIME type and starts
 * PicMiracastActivity. All of this state is static and shared, so it must be set before taps
 * arrive.
 */
package app.listeners2

import android.content.Intent
import android.view.View
import android.widget.Toast

import app.analytics.Analytics

import app.cast.CastDialogs
import app.cast.CastManager

import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.videoscreen.activity.PicCastActivity
import com.obsavel.videoscreen.activity.PicMiracastActivity
import com.obsavel.videoscreen.adapter.BaseAdapter
import com.obsavel.videoscreen.fragment.PicFolderListFragment
import com.obsavel.videoscreen.fragment.PicListFragment
import com.obsavel.videoscreen.pojo.PictureData

import dlna.control.DeviceRegistry

import java.util.Locale

class PicItemClickListener(private val fragment: PicListFragment) : BaseAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, viewItem: View) {
        val context = fragment.context!!
        // Nothing connected yet: let the user pick a device first
        if ((DeviceRegistry.getInstance().device == null || DeviceRegistry.getInstance().devices.size == 0) &&
            CastManager.castContext?.sessionManager?.d() == null && CastDialogs.dialogMode == 0
        ) {
            CastDialogs.showDeviceDialog(context)
            return
        }
        val connectedPeerMac = CastDialogs.connectedPeerMac
        // In dialogMode 1 a connected peer MAC is also required. A null or empty MAC sends the
        // user back to the device dialog.
        if (connectedPeerMac.isNullOrEmpty() && CastDialogs.dialogMode == 1) {
            CastDialogs.showDeviceDialog(context)
            return
        }
        val session = CastManager.castContext
        val manager = if (session != null) session.sessionManager else null
        var playIntent: Intent? = null

        // A non-null sessionManager.d() takes the Chromecast path. The position indexes the files
        // of the currently selected folder, not a flat list.
        if (manager?.d() != null) {
            EnjoyStaInternal.getInstance().eventReportNormal("APP_CAST")
            val item = PicFolderListFragment.folderList[PicFolderListFragment.selectedIndex].files[position]
            CastManager.castToChromecast(context, item)
        } else {
            EnjoyStaInternal.getInstance().eventReportNormal("APP_CAST")
            // Mode 0 goes straight to PicCastActivity with typeFrom 3 and skips the MIME check
            // below.
            if (CastDialogs.dialogMode == 0) {
                PicCastActivity.start(context, position, 3)
                return
            }

            // This cast throws if the entry at position is not a PictureData.
            val pictureData =
                PicFolderListFragment.folderList[PicFolderListFragment.selectedIndex].files[position] as PictureData
            // The MIME type is lowercased before the lookup. A type listed in
            // unsupportedImageMimeTypes gets a toast and no screen is started.
            if (CastManager.unsupportedImageMimeTypes.contains(pictureData.mimeType.lowercase(Locale.getDefault()))) {
                Toast.makeText(
                    context,
                    R.string.string_toast_file_do_not_support,
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }

            val analytics = Analytics.getInstance(context)
            analytics.logEvent("PHOTO_CLICK_CAST", "图片页点击投屏")
            // The extras carry the tapped index and the same source type 3 that the mode 0 path
            // passes.
            playIntent = Intent(context, PicMiracastActivity::class.java)
            playIntent.putExtra("position", position)
            playIntent.putExtra("typeFrom", 3)
            context.startActivity(playIntent)
        }
    }
}
