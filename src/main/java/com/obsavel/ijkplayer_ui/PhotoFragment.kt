/*
 * Shows one media item as a zoomable image on a pager page and picks which toolbar buttons appear
 * from where the item lives: a web address, a path with a safe segment, or anything else.
 * newInstance packs the arguments, onCreate reads them back, and onViewCreated loads the image
 * with Glide, sets the title and wires the buttons. Collection state moves over EventBus: the page
 * posts 10001 with its path, takes 10002 to show and set the collection button, and posts 10003 to
 * ask for a toggle. Views come through findViewCached, whose cache is emptied in onDestroyView.
 */
package com.obsavel.ijkplayer_ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.casttotv.screenmirroring.castwebbrowser.R
import com.github.chrisbanes.photoview.PhotoView

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import player.model.MediaInfo2

import r5.MessageEvent

import action.ActionEvent

import app.subtitle.ShareUtils
import app.subtitle.UriUtils

import org.greenrobot.eventbus.EventBus

class PhotoFragment : Fragment() {

    var photoData: MediaInfo2? =null
    var position: Int? = null
    var count: Int? = null
    var showDownloadRecord:Boolean? = null
    val TAG = "PhotoFragment"

    /**
     * Gates the share button: set false after a share is launched and set back to true in
     * onResume.
     */
    var shareEnabled = true

    companion object {

        @JvmStatic
        fun newInstance(
            photoData: MediaInfo2?,
            position: Int,
            count: Int,
            showDownloadRecord: Boolean
        ) = PhotoFragment().apply {
            // These keys must match the ones read in onCreate; if one side changes, the field
            // silently falls back to its default.
            arguments = Bundle().apply {
                putParcelable("intent_video_photo_data", photoData)
                putInt("intent_video_photo_position", position)
                putInt("intent_video_photo_count", count)
                putBoolean("is_Show_Download_Record", showDownloadRecord)
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscription outlives view
        // recreation and can still receive events while no view exists.
        EventBus.getDefault().register(this)
        photoData = arguments?.getParcelable("intent_video_photo_data")
        // A missing position defaults to 0, which hides the title in onViewCreated.
        position = arguments?.getInt("intent_video_photo_position",0)
        count = arguments?.getInt("intent_video_photo_count",0)
        showDownloadRecord = arguments?.getBoolean("is_Show_Download_Record",false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_photo, container, false)


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references into the destroyed hierarchy so the next onViewCreated looks up fresh
        // views.
        viewCache?.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.code) {
            10002 -> {
                val bundle = event.data!!
                val isCollected = bundle.getBoolean("isVideoCollect")
                val videoPath = bundle.getString("videoPath")
                // Every page's fragment gets this event, so only the one whose item path matches
                // reacts.
                if (photoData != null && videoPath == photoData?.getVideoPath()) {
                    findViewCached<ImageView>(R.id.ivVideoCollection)!!.visibility = View.VISIBLE
                    findViewCached<ImageView>(R.id.ivVideoCollection)!!.isSelected = isCollected
                }
            }
        }
    }

    /**
     * A stateless singleton that holds no fragment reference and posts ActionEvent(4) for whoever
     * handles it.
     */
    object DownloadRecordClickListener: View.OnClickListener {
        override fun onClick(view: View?) {
            EventBus.getDefault().post(ActionEvent(4));
        }
    }

    override fun onResume() {
        super.onResume()
        shareEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoData?.let {
            findViewCached<ImageView>(R.id.ivPhotoDownloadRecord)!!.visibility =
                if (showDownloadRecord == true)  View.VISIBLE else View.GONE
            // uri wins over path, and the value may be a Uri or a String; only Strings are tested
            // below, so a Uri always takes the final branch.
            val path = it.uri ?: it.path
            // Remote items can be downloaded but not shared or collected.
            if (path is String && path.startsWith("http")) {
                findViewCached<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.VISIBLE
                findViewCached<ImageView>(R.id.ivPhotoShare)!!.visibility = View.GONE
                findViewCached<ImageView>(R.id.ivVideoCollection)!!.visibility = View.GONE
            } else if (path is String && path.contains("${File.separator}safe")) {
                findViewCached<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.GONE
                findViewCached<ImageView>(R.id.ivPhotoShare)!!.visibility = View.GONE
                findViewCached<ImageView>(R.id.ivVideoCollection)!!.visibility = View.GONE
            } else {
                findViewCached<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.GONE
                findViewCached<ImageView>(R.id.ivPhotoShare)!!.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putString("videoPath",it.getVideoPath())
                // Asks for the collection state of this path; the reply comes back as 10002 in
                // onEvent.
                EventBus.getDefault().post(MessageEvent(10001, bundle))
            }
            Glide.with(this).load(path).into(findViewCached<PhotoView>(R.id.photoView)!!)

            val tvTitle = findViewCached<AppCompatTextView>(R.id.tvPhotoTitle)!!
            // Position 0 hides the title as well, so positions are shown as 1-based; for example,
            // position 3 and count 7 gives "3/7".
            if (position == null || count == null || position == 0) {
                tvTitle.visibility = View.GONE
            } else if (count == 0) {
                tvTitle.visibility = View.GONE
            } else {
                // The item's own title replaces the counter only when the list holds exactly one
                // item and that title is not empty.
                val title = if (count ==1) it.title else null
                if (!title.isNullOrEmpty()) {
                    tvTitle.text = title
                } else {
                    tvTitle.text = "$position/$count"
                }
                tvTitle.visibility = View.VISIBLE
            }

            findViewCached<AppCompatImageView>(R.id.ivPhotoBack)!!.setOnClickListener {
                activity?.finish()
            }

            findViewCached<ImageView>(R.id.ivPhotoDownload)!!.setOnClickListener {
                (activity as? VideoPhotoActivity)?.postDownloadEvent()
            }
            findViewCached<ImageView>(R.id.ivPhotoShare)!!.setOnClickListener {
                if(!shareEnabled){
                    return@setOnClickListener
                }
                // filePath is either a Uri or a String; any other type shares nothing and leaves
                // share enabled.
                path?.let { filePath ->
                    val activity = activity
                    // Once a share is launched, share stays disabled until onResume, which blocks
                    // repeated launches while the share screen is opening.
                    when (filePath) {
                        is Uri -> {
                            ShareUtils.shareUri(activity, filePath, "image/*", "share")
                            shareEnabled = false
                        }
                        is String ->
                            if (!TextUtils.isEmpty(filePath)) {
                                // Strings starting with content are parsed into a Uri; if parsing
                                // yields null, nothing is shared and shareEnabled stays true.
                                if (filePath.startsWith("content")) {
                                    UriUtils.parseUri(filePath)?.let { uri ->
                                        ShareUtils.shareUri(activity, uri, "image/*", "share")
                                        shareEnabled = false
                                    }
                                } else {
                                    // Any other non-empty string is shared as a file path.
                                    ShareUtils.shareFile(activity, File(filePath), "image/*", "share")
                                    shareEnabled = false
                                }
                            }
                    }
                }
            }
            findViewCached<ImageView>(R.id.ivPhotoDownloadRecord)!!.setOnClickListener(DownloadRecordClickListener)

            findViewCached<PhotoView>(R.id.photoView)!!.setOnClickListener {
                val llTop = findViewCached<LinearLayout>(R.id.llPhotoTop)
                llTop?.let {
                    // Tapping the image toggles the top bar between shown and gone.
                    it.visibility = if (it.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
            findViewCached<ImageView>(R.id.ivVideoCollection)!!.setOnClickListener {
                if (photoData != null) {
                    val isCollected =
                    findViewCached<ImageView>(R.id.ivVideoCollection)!!.isSelected;
                    val bundle = Bundle();
                    bundle.putString("videoPath",photoData!!.getVideoPath());
                    bundle.putBoolean("setCollect",!isCollected);
                    EventBus.getDefault().post(MessageEvent(10003, bundle))
                }
            }

        }
    }

    /**
     * Maps a view id to the view found for it, or null when the id is absent.
     */
    var viewCache: HashMap<Int, View?>? = null

    // Looks up views under the fragment's root view and caches them by id
    fun <T : View> findViewCached( resId: Int): T?{
        if(viewCache == null) viewCache = HashMap()

        val cache = viewCache!!
        var view = cache[resId]
        // A stored null looks the same as a miss, so ids that are absent are searched again on
        // every call.
        if(view == null){
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            val rootView = getView() ?: return null
            view = rootView.findViewById(resId)
            cache[resId] = view
        }
        return view as? T

    }
}
