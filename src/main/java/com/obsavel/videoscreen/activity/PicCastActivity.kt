/*
 * Shows a folder's pictures as a horizontal strip with a large preview, and sends the chosen
 * picture to a DLNA renderer. onCreate reads the selected folder from PicFolderListFragment's
 * static state and the start index from the intent, builds the adapter, then calls
 * loadCurrentPicture. The previous and next buttons move position, copy it into the adapter's
 * selectedPosition and call loadCurrentPicture again. Quit resets and stops
 * MediaRendererController and passes the outcome to PicCastExitCallback.
 */
package com.obsavel.videoscreen.activity

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastManager
import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.adapter.PicCastAdapter
import com.obsavel.videoscreen.fragment.PicFolderListFragment
import dlna.control.DlnaManager
import dlna.control.MediaRendererController
import kotlinx.android.synthetic.main.activity_pic_cast.*
import app.listeners.PhotoItemClickListener
import app.listeners.PicCastCallback
import app.listeners.PicCastExitCallback
import com.obsavel.videoscreen.pojo.FolderItem
import com.obsavel.videoscreen.pojo.PictureData
import app.upnp.RemoteItem
import app.dispatch.MediaUrlUtils

class PicCastActivity : BaseActivity(), View.OnClickListener {
    /**
     * Companion members are static, so castPosition keeps the index of the last picture sent even
     * after this activity is gone.
     */
    companion object {
        @JvmField
        var castPosition = 0

        /**
         * Logs the click, then starts the activity with the "position" and "typeFrom" extras that
         * onCreate reads back.
         */
        @JvmStatic
        fun start(context: Context, position: Int, typeFrom: Int) {
            Analytics.getInstance(context)
                .logEvent("PHOTO_CLICK_CAST", "图片页点击投屏")
            val intent = Intent(context, PicCastActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("typeFrom", typeFrom)
            context.startActivity(intent)
        }
    }

    @JvmField
    var position: Int = 0
    @JvmField
    var typeFrom: Int = 0
    var folder: FolderItem? = null
    @JvmField
    var adapter: PicCastAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_cast)
        typeFrom = intent.getIntExtra("typeFrom", 0)
        setSupportActionBar(toolBarCast)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // With no folder selected, this returns once the toolbar is set up, so folder and adapter
        // stay null and the buttons get no listeners.
        if (PicFolderListFragment.selectedIndex < 0) {
            return
        }
        // The folder comes from static fields of PicFolderListFragment, so they must be filled
        // before this activity starts.
        folder =
            PicFolderListFragment.folderList.get(PicFolderListFragment.selectedIndex)
        supportActionBar?.setTitle(folder?.name)
        position = intent.getIntExtra("position", 0)
        adapter = PicCastAdapter(folder!!.items, position)
        rvPicCast.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvPicCast.adapter = adapter
        adapter?.listener = PhotoItemClickListener(this)
        loadCurrentPicture()
        btnPicPre.setOnClickListener(this)
        btnPicNext.setOnClickListener(this)
        btnPicQuit.setOnClickListener(this)
    }

    fun loadCurrentPicture() {
        // Keeps the index in range: position 5 in a 5-item folder returns with no preview and no
        // cast.
        if (position >= folder!!.items.size) return
        val picture = folder!!.items[position] as PictureData
        // A blank or unparsable path gives a null Uri, and that null is still passed to Glide.
        val imageUri: Uri? = if (!TextUtils.isEmpty(picture.path)) {
            try {
                Uri.parse(picture.path)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        Glide.with(this)
            .load(imageUri)
            .into(ivPicCast)
        rvPicCast.scrollToPosition(position)
        // Sending is skipped while transportState equals 1, the value this method sets just before
        // setUri.
        if (MediaRendererController.getInstance().transportState != 1) {
            // The item's id is the current time in milliseconds as a string, and its URL comes
            // from MediaUrlUtils.resolveUrl on the picture path.
            val currentMedia = RemoteItem(
                picture.name,
                System.currentTimeMillis().toString(),
                "",
                0L,
                "",
                "",
                MediaUrlUtils.resolveUrl(picture.path),
                picture.mimeType
            )
            Analytics.getInstance(this).logEvent("DLNA投屏开始", "DLNA投屏开始")
            Analytics.getInstance(this).logEvent("投屏总开始", "投屏总开始")
            castPosition = position
            // Clears the music and video held in static fields of the other cast activities, so
            // only this picture counts as current.
            MusicCastActivity.playingMusic = null
            VideoCastActivity.currentVideo = null
            DlnaManager.getInstance().currentItem = currentMedia
            // transportState is set to 4 and then to 1. The final 1 makes the guard above skip
            // later sends until the controller's state changes.
            MediaRendererController.getInstance().transportState = 4
            MediaRendererController.getInstance().transportState = 1
            MediaRendererController.getInstance().setUri(currentMedia, PicCastCallback(this))
        }
    }

    override fun finish() {
        // Runs on every finish path, including the toolbar home button.
        CastManager.incrementLeaveTimes(this)
        super.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPicPre -> {
                // Stops at the first picture, so position never drops below 0.
                if (position > 0) {
                    Analytics.getInstance(this)
                        .logEvent("PHOTO_CAST_CLICK_LAST", "图片页点击上一张")
                    position--
                    adapter?.selectedPosition = position
                    adapter?.notifyDataSetChanged()
                    loadCurrentPicture()
                }
            }
            R.id.btnPicNext -> {
                // With 10 items, next only moves position up to 9.
                if (position < folder!!.items.size - 1) {
                    Analytics.getInstance(this)
                        .logEvent("PHOTO_CAST_CLICK_NEXT", "图片页点击下一张")
                    position++
                    adapter?.selectedPosition = position
                    adapter?.notifyDataSetChanged()
                    loadCurrentPicture()
                }
            }
            R.id.btnPicQuit -> {
                Analytics.getInstance(this)
                    .logEvent("PHOTO_CAST_STOP", "图片页点击停止投屏")
                // Reset comes before stop. This branch does not finish the activity itself; what
                // happens afterwards is left to PicCastExitCallback.
                MediaRendererController.getInstance().reset()
                MediaRendererController.getInstance().stop(PicCastExitCallback(this))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, and the item is still passed on to super.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
