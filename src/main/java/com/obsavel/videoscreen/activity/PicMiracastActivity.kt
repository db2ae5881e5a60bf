/*
 * Uses the same picture strip and preview as the DLNA screen, but sends each picture through
 * Miracast using a MiracastOptModel ViewModel. On each load, loadCurrentPicture registers a
 * PicMiracastPlayListener with MiracastBridge. It then opens the picture as a file descriptor and
 * calls optModel.play with it. The previous and next buttons change position and sync the adapter
 * before loading again. Quit plays the cast logo and then finishes.
 */
package com.obsavel.videoscreen.activity

import app.analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastDialogs
import app.cast.CastManager
import app.cast.FileDescriptorUtils
import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.miracast.MiracastBridge
import com.obsavel.videoscreen.adapter.PicCastAdapter
import com.obsavel.videoscreen.fragment.PicFolderListFragment
import com.obsavel.videoscreen.viewmodel.MiracastOptModel
import kotlinx.android.synthetic.main.activity_pic_cast.*
import app.listeners.PicMiracastItemClickListener
import app.listeners.PicMiracastPlayListener
import com.obsavel.videoscreen.pojo.FolderItem
import com.obsavel.videoscreen.pojo.PictureData

class PicMiracastActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var position: Int = 0
    @JvmField
    var typeFrom: Int = 0
    var folder: FolderItem? = null
    @JvmField
    var adapter: PicCastAdapter? = null
    var optModel: MiracastOptModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_cast)
        // ViewModelProvider scopes the model to this activity, so the same instance is returned
        // across configuration changes.
        optModel = ViewModelProvider(this).get(MiracastOptModel::class.java)
        typeFrom = intent.getIntExtra("typeFrom", 0)
        setSupportActionBar(toolBarCast)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // If no folder is selected, this returns early, leaving folder and adapter null and the
        // buttons without listeners.
        if (PicFolderListFragment.selectedIndex < 0) {
            return
        }
        folder =
            PicFolderListFragment.folderList.get(PicFolderListFragment.selectedIndex)
        supportActionBar?.setTitle(folder?.name)
        position = intent.getIntExtra("position", 0)
        adapter = PicCastAdapter(folder!!.items, position)
        rvPicCast.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvPicCast.adapter = adapter
        adapter?.listener = PicMiracastItemClickListener(this)
        loadCurrentPicture()
        btnPicPre.setOnClickListener(this)
        btnPicNext.setOnClickListener(this)
        btnPicQuit.setOnClickListener(this)
    }

    fun loadCurrentPicture() {
        // Expects position to be a valid index. onClick keeps it within 0..size-1, but onCreate
        // takes it straight from the intent.
        val picture = folder!!.items[position] as PictureData

        // Used only for the on-screen preview. A blank or unparsable path gives null, which Glide
        // still receives.
        val previewUri: Uri? = if (!TextUtils.isEmpty(picture.path)) {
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
            .load(previewUri)
            .into(ivPicCast)
        rvPicCast.scrollToPosition(position)
        Analytics.getInstance(this).logEvent("miracast投屏开始", "miracast投屏开始")
        Analytics.getInstance(this).logEvent("投屏总开始", "投屏总开始")
        MusicCastActivity.playingMusic = null
        VideoCastActivity.currentVideo = null
        // The listener is registered on every load, before play is requested.
        MiracastBridge.setPlayListener(PicMiracastPlayListener(this))
        // The path is parsed again for the cast, with the same rules: a blank path or a parse
        // error leaves it null.
        var imageUri: Uri? = null
        if (!TextUtils.isEmpty(picture.path)) {
            try {
                imageUri = Uri.parse(picture.path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Play is skipped when there is no Uri or while MiracastOptModel.isCalling is true.
        // Nothing here retries it later.
        if (imageUri != null && !MiracastOptModel.isCalling) {
            // Turns the content Uri into an integer descriptor, which play takes together with the
            // picture's mime type.
            val fd: Int = FileDescriptorUtils.getFdFromUri(this, imageUri)
            optModel?.play(fd, picture.mimeType)
        }
    }

    override fun finish() {
        // Counted on every finish, including after Quit and the home button.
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
                // Moves forward only while there is a next item; with 4 items, position stops at
                // 3.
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
                // Quit plays a descriptor obtained from CastDialogs.castLogoPath as "image/png" before
                // the activity finishes.
                val fd: Int = FileDescriptorUtils.getFdFromPath(CastDialogs.castLogoPath)
                optModel?.play(fd, "image/png")
                // Finishes straight after requesting the logo play, without waiting for it to
                // complete.
                finish()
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
