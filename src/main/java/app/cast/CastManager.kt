/*
 * Sends a chosen media item to a cast target and records what was cast. startCast first checks
 * that a device or a Cast session is available and shows the device dialog if not. It then either
 * hands the item to castToChromecast or opens one of the casting activities, chosen by
 * CastDialogs.dialogMode and the item's MIME type. castToChromecast builds a MediaInfo, loads it
 * when a remote media client is available, saves a recent_info row and opens the expanded
 * controls. castContext is the one shared field, and castConnection reads and writes that same
 * value.
 */
package app.cast

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.dispatch.MediaUrlUtils
import cast.framework.CastConnection
import com.casttotv.screenmirroring.castwebbrowser.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.g_2
import com.google.android.gms.common.internal.Preconditions
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.videoscreen.activity.MusicCastActivity
import com.obsavel.videoscreen.activity.MusicMiracastActivity
import com.obsavel.videoscreen.activity.VideoCastActivity
import com.obsavel.videoscreen.activity.VideoMiracastActivity
import com.obsavel.videoscreen.googlecast.ExpandedControlsActivity
import dlna.control.DeviceRegistry
import java.util.Locale
import app.analytics.Analytics
import v6.MessageEvent
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.MusicItem
import com.obsavel.videoscreen.pojo.VideoItem2
import org.greenrobot.eventbus.EventBus

object CastManager {
    /**
     * startCast and castToChromecast both reach the session manager through this field; when it is
     * null, both act as if there is no Cast session.
     */
    @JvmField
    var castContext: CastContext? = null

    /** MainActivity sets and reads the Cast context under this name; it is castContext. */
    var castConnection: CastConnection?
        get() = castContext as CastConnection?
        set(value) {
            // The setter writes through to castContext, so the two properties share one value, and
            // a connection set here is what startCast reads.
            castContext = value
        }
    /**
     * Matched exactly against the lower-cased MIME type; in the mirroring path a video of type
     * video/x-ms-wmv gets the unsupported-file toast and no activity.
     */
    @JvmField
    val unsupportedVideoMimeTypes: Set<String> = setOf("video/asf", "video/asx", "video/dat", "video/rm",
            "video/swf", "video/vob", "video/wmv", "video/x-ms-wmv", "video/divx",
            "video/x-ms-asf")
    /**
     * Uses the same exact, lower-cased match for audio in the mirroring path, so audio/opus is
     * refused with the same toast.
     */
    @JvmField
    val unsupportedAudioMimeTypes: Set<String> = setOf("audio/opus")
    @JvmField
    val unsupportedImageMimeTypes: Set<String> = setOf("image/bmp", "image/ico", "image/svg",
            "image/tif", "image/webp")

    /**
     * The counter is written before event 10007 is posted on the default EventBus.
     */
    @JvmStatic
    fun incrementLeaveTimes(context: Context) {
        CastPreferences.putIntPref(context, "leave_times", CastPreferences.getIntPref(context, "leave_times") + 1)
        EventBus.getDefault().post(MessageEvent(10007, null))
    }

    /**
     * The cast route depends on whether a device or Cast session exists, on dialogMode and on the
     * MIME type, and castTypeEnum.code is passed on as typeFrom.
     */
    @JvmStatic
    fun startCast(context: Context, fileData: MediaItem, castTypeEnum: VideoSource) {
        // If DeviceRegistry has no selected device or an empty list, and there is also no
        // castSession, mode 0 stops here with the device dialog; other modes fall through to the
        // peer check.
        if (DeviceRegistry.getInstance().device == null || DeviceRegistry.getInstance()
                        .devices.size == 0) {
            val castSession = this.castContext?.sessionManager?.d()
            if(null == castSession){
                if (CastDialogs.dialogMode == 0) {
                    CastDialogs.showDeviceDialog(context)
                    return
                }
            }

        }
        // Mode 1 needs a connected peer, so a null or empty connectedPeerMac reopens the device
        // dialog whatever the registry or Cast session holds.
        if (CastDialogs.connectedPeerMac
                        .isNullOrEmpty() && CastDialogs.dialogMode == 1
        ) {
            CastDialogs.showDeviceDialog(context)
            return
        }

        //chromecast
        val castSession = this.castContext?.sessionManager?.d()
        // A live Cast session takes priority over both modes, so the item goes to castToChromecast
        // and no mode activity is started.
        if(null != castSession) {
            //cast to chromecast
            EnjoyStaInternal.getInstance().eventReportNormal("APP_CAST")
            castToChromecast(context, fileData);
            return
        }
        EnjoyStaInternal.getInstance().eventReportNormal("APP_CAST")
        // Mode 0 skips the unsupported-type checks used below; a MIME type containing neither
        // video nor audio starts nothing, though APP_CAST was already reported.
        if (CastDialogs.dialogMode == 0) {
            if(fileData.mimeType.contains("video"))
                VideoCastActivity.start(context, fileData as VideoItem2, castTypeEnum.code)
            else if(fileData.mimeType.contains("audio"))
                MusicCastActivity.start(context, fileData as MusicItem, castTypeEnum.code)
            return
        }
        // The casts to VideoItem2 and MusicItem below rely on the MIME type matching the item's
        // class.
        if(fileData.mimeType.contains("video")) {
            if (unsupportedVideoMimeTypes.contains(fileData.mimeType.lowercase(Locale.getDefault()))) {
                Toast.makeText(context, R.string.string_toast_file_do_not_support, Toast.LENGTH_LONG).show()
                return
            }
            val videoData = fileData as VideoItem2
            val typeFrom = castTypeEnum.code
            Analytics.getInstance(context).logEvent("VIDEO_CLICK_CAST", "视频页点击投屏")
            val intent = Intent(context, VideoMiracastActivity::class.java)
            intent.putExtra("videoData", videoData)
            intent.putExtra("typeFrom", typeFrom)
            context.startActivity(intent)
        } else if(fileData.mimeType.contains("audio")) {
            if (unsupportedAudioMimeTypes.contains(fileData.mimeType.lowercase(Locale.getDefault()))) {
                Toast.makeText(context, R.string.string_toast_file_do_not_support, Toast.LENGTH_LONG).show()
                return
            }
            val musicData = fileData as MusicItem
            val typeFrom = castTypeEnum.code
            Analytics.getInstance(context).logEvent("AUDIO_CLICK_CAST", "音频页点击投屏")
            val intent = Intent(context, MusicMiracastActivity::class.java)
            intent.putExtra("musicData", musicData)
            intent.putExtra("typeFrom", typeFrom)
            context.startActivity(intent)
        }
    }

    /**
     * Any exception thrown along the way, including the argument and main-thread checks, is caught
     * at the end, and the method returns without loading, saving or opening anything further.
     */
    @JvmStatic
    fun castToChromecast(context: Context, mediaItem: MediaItem) {
        try {
            //set the music or video info into google cast player and start player activity
            val mediaMetadata = MediaMetadata(1)
            MediaMetadata.z("com.google.android.gms.cast.metadata.TITLE", 1)
            mediaMetadata.i.putString(
                    "com.google.android.gms.cast.metadata.TITLE",
                    mediaItem.name)
            // If the resolved url is null, the check below throws, so nothing is loaded or saved.
            val url = MediaUrlUtils.resolveUrl(mediaItem.path)
            var duration:Long = 0
            // Only video and audio items carry a duration; anything else, such as an image, uses
            // 0, which passes the duration check.
            duration = if(mediaItem.mimeType.contains("video"))
                (mediaItem as VideoItem2).duration
            else if(mediaItem.mimeType.contains("audio"))
                (mediaItem as MusicItem).duration
            else
                0

            val mediaInfo = MediaInfo(url, -1, null, null, -1, null, null, null, null, null, null, null, -1, null, null)
            if (url == null) {
                throw java.lang.IllegalArgumentException("contentID cannot be null")
            }
            mediaInfo.i = MediaInfo.STREAM_TYPE_BUFFERED
            mediaInfo.j = mediaItem.mimeType
            // Zero, positive values and MediaInfo.UNKNOWN_DURATION are accepted; any other
            // negative value, say -5, throws, and the catch ends the method before loading.
            if (duration >= 0 || duration == MediaInfo.UNKNOWN_DURATION) {
                mediaInfo.l = duration
            } else {
                throw java.lang.IllegalArgumentException("Invalid stream duration")
            }
            mediaInfo.k = mediaMetadata

            // load the media on the connected receiver
            val remoteMediaClient = castContext?.sessionManager?.c()?.k()
            // If no remote media client is obtained, the load is skipped, but history and the
            // controls screen below still run.
            if (remoteMediaClient != null) {
                val loadRequestData = MediaLoadRequestData(mediaInfo, null, true, -1L, 1.0, null, null, null, null, null, null, 0L)
                // The check throws when called off the main thread, so this method must run on the
                // main thread or the catch drops the whole cast.
                Preconditions.checkMainThread("Must be called from the main thread.")
                if (!remoteMediaClient.C()) {
                    RemoteMediaClient.x(17, null)
                } else {
                    RemoteMediaClient.w(g_2(remoteMediaClient, loadRequestData))
                }
            }
            //save play history
            if(!mediaItem.mimeType.contains("image")) {
                // A row is inserted only for a non-empty path not yet in recent_info, so casting
                // the same file again neither adds a row nor logs the Chromecast event.
                if (!TextUtils.isEmpty(mediaItem.path)) {
                    if (!db.DBManage.exists("select id from recent_info where path = ?", arrayOf(mediaItem.path))) {
                        var width = 0
                        var height = 0
                        // Width and height stay 0 for audio, and the duration is read again from
                        // the concrete item class.
                        if (mediaItem.mimeType.contains("video")) {

                            duration = (mediaItem as VideoItem2).duration
                            width = mediaItem.width
                            height = mediaItem.height
                            Analytics.getInstance(context).logEvent("CHROMECAST_CAST_VIDEO", "Chromecast投屏视频")

                        } else if (mediaItem.mimeType.contains("audio")) {
                            duration = (mediaItem as MusicItem).duration
                            Analytics.getInstance(context).logEvent("CHROMECAST_CAST_VOICE", "Chromecast投屏音频")

                        }
                        db.DBManage.execute("insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)",
                                arrayOf(mediaItem.album, mediaItem.path, mediaItem.name, mediaItem.ext, mediaItem.mimeType, duration, width, height))
                    }
                }
                // This screen opens for every non-image item, even when the path was empty, a row
                // already existed or no load was sent; images only log the photo event.
                context.startActivity(Intent(context, ExpandedControlsActivity::class.java))
            } else {
                Analytics.getInstance(context).logEvent("CHROMECAST_CAST_PHOTO", "Chromecast投屏图片")
            }
        } catch (e: java.lang.Exception) {
        }
    }

}
