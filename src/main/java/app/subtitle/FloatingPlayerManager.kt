/*
 * Keeps one overlay window playing video in an IjkVideoView, with all its state in this object's
 * fields. show() either inflates the window, wires its buttons and adds it through WindowManager,
 * or switches the existing window's player to the new path. Both paths then sync the
 * next/previous, play and mute buttons and restart the controller hide timer. As the playlist
 * callback, onItemChanged swaps tracks in the same window. ScreenStateReceiver pauses playback on
 * screen off and resumes it after unlock only if it did the pausing. close() releases the player,
 * removes the window and clears every field, so the next show() builds a new window.
 */
package app.subtitle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import org.greenrobot.eventbus.EventBus
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.ijkplayer_ui.PlayListPresenter
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.service.FloatingService
import com.obsavel.ijkplayer_ui.service.MediaPlayerService
import com.obsavel.ijkplayer_ui.view.IjkVideoView
import kotlin.jvm.internal.Ref
import model.FloatingVideoData
import player.model.MediaInfo2
import r5.MessageEvent
import event.PlayItemEvent
import java.lang.ref.WeakReference

/**
 * 浮动播放器管理器（单例）
 */
object FloatingPlayerManager : PlayListPresenter.PlayListCallback {

    /**
     * Singleton state for the one floating window. close() resets every field to null, and show()
     * fills them again.
     */
    var appContext: Context? = null
    /**
     * Held weakly, so once the view is collected isShowing() turns false and the next show()
     * inflates a new window.
     */
    var floatingViewRef: WeakReference<View?>? = null
    /**
     * The item being played: show() stores the caller's object, onItemChanged overwrites its
     * fields in place, and ControllerHideTask and setBackgroundPlayback read it.
     */
    var currentVideo: FloatingVideoData? = null
    /**
     * Registered by show() only when the window is actually added, and unregistered and nulled by
     * close().
     */
    var screenReceiver: ScreenStateReceiver? = null
    /**
     * Main-looper handler paired with ControllerHideTask in hideRunnable; both stay null until
     * show() runs, so resetHideTimer() does nothing before that.
     */
    var hideHandler: Handler? = null
    var hideRunnable: Runnable? = null

    /**
     * 当前浮动窗口是否显示
     */
    @JvmStatic
    fun isShowing(): Boolean {
        // False after close(), after a show() that lacked overlay permission (the reference is
        // nulled there), and once the view has been collected.
        return floatingViewRef != null && getFloatingView() != null
    }

    /**
     * 关闭浮动播放器
     * @param context 用于获取系统服务
     */
    @JvmStatic
    fun close(context: Context) {
        // The receiver is unregistered on the application context, the same context show()
        // registered it on. It is nulled so a second close() does not unregister it twice.
        screenReceiver?.let {
            appContext?.applicationContext?.unregisterReceiver(it)
            screenReceiver = null
        }
        // With false this only stops timed text subtitles, and it runs while the player view still
        // exists.
        setBackgroundPlayback(context, false)

        getFloatingView()?.let {
            // Playback is stopped, the player is detached from MediaPlayerService and then the
            // view is released; the window is removed only if the view is still reachable.
            it.findViewById<IjkVideoView>(R.id.ijkVideoView).stopPlayback()
            MediaPlayerService.setPlayer(null)
            it.findViewById<IjkVideoView>(R.id.ijkVideoView).release(true)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(it)
        }

        (appContext as? FloatingService)?.stopSelf()

        // After this isShowing() is false and resetHideTimer() does nothing. A hide task still
        // pending does nothing once currentVideo is null.
        appContext = null
        floatingViewRef = null
        currentVideo = null
        hideHandler = null
        hideRunnable = null

        // Posted after the fields are cleared, so subscribers already see isShowing() as false.
        EventBus.getDefault().post(MessageEvent(10007, Bundle()))
    }

    /**
     * 显示/更新浮动播放器（主方法）
     */
    @JvmStatic
    fun show(context: Context, data: FloatingVideoData) {
        // Stored even when overlay permission is missing and no window gets added.
        currentVideo = data

        if (!isShowing()) {
            val floatingView = LayoutInflater.from(context).inflate(R.layout.layout_video_floating, null)
            // Set at once so getFloatingView() works for the rest of show(); the local
            // floatingView keeps the view reachable meanwhile.
            floatingViewRef = WeakReference(floatingView)

            // floatWidth holds the window width and floatHeight its height. Both are
            // IntRefs so the touch and zoom listeners can change the sizes they share.
            val floatWidth = Ref.IntRef(); floatWidth.element = context.getResources().getDimensionPixelSize(R.dimen.dp_360)
            val floatHeight = Ref.IntRef(); floatHeight.element = context.getResources().getDimensionPixelSize(R.dimen.dp_202_5)

            val metrics = context.getResources().getDisplayMetrics()

            // For a 1080x2340 portrait display: show left = 1080 + dp_8, show top = 2340 - dp_96,
            // full left = 2340 + dp_8, full top = 1080 - dp_96.
            val tvOptionScreenFloatShowLeft = Ref.IntRef(); tvOptionScreenFloatShowLeft.element = metrics.widthPixels + context.getResources().getDimensionPixelSize(R.dimen.dp_8)
            val tvOptionScreenFloatShowTop = Ref.IntRef(); tvOptionScreenFloatShowTop.element = metrics.heightPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_96)

            val tvOptionScreenFloatFullShowLeft = Ref.IntRef(); tvOptionScreenFloatFullShowLeft.element = metrics.heightPixels + context.getResources().getDimensionPixelSize(R.dimen.dp_8)
            val tvOptionScreenFloatFullShowTop = Ref.IntRef(); tvOptionScreenFloatFullShowTop.element = metrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_96)

            // The Move pair starts from the show values, which fit portrait; the landscape branch
            // below replaces it with the full values.
            val tvOptionScreenFloatShowLeftMove = Ref.IntRef(); tvOptionScreenFloatShowLeftMove.element = tvOptionScreenFloatShowLeft.element
            val tvOptionScreenFloatShowTopMove = Ref.IntRef(); tvOptionScreenFloatShowTopMove.element = tvOptionScreenFloatShowTop.element

            // In landscape the metrics come swapped, e.g. 2340x1080, so swapping them back gives
            // the same show and full values as in portrait; only the Move pair depends on
            // orientation.
            if (context.getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvOptionScreenFloatShowLeft.element = metrics.heightPixels + context.getResources().getDimensionPixelSize(R.dimen.dp_8)
                tvOptionScreenFloatShowTop.element = metrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_96)
                tvOptionScreenFloatFullShowLeft.element = metrics.widthPixels + context.getResources().getDimensionPixelSize(R.dimen.dp_8)
                tvOptionScreenFloatFullShowTop.element = metrics.heightPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_96)
                tvOptionScreenFloatShowLeftMove.element = tvOptionScreenFloatFullShowLeft.element
                tvOptionScreenFloatShowTopMove.element = tvOptionScreenFloatFullShowTop.element
            }

            // The touch start point starts at 0 and is updated only by the touch listener, which
            // holds the same IntRefs.
            val touchStartX = Ref.IntRef(); touchStartX.element = 0
            val touchStartY = Ref.IntRef(); touchStartY.element = 0
            val videoPadSkinView = floatingView.findViewById<IjkVideoView>(R.id.ijkVideoView)

            // 无悬浮窗权限时不添加窗口
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                // Settings.canDrawOverlays exists only from API 23, so older versions skip the
                // check.
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val layoutParams = WindowManager.LayoutParams()
                // TYPE_APPLICATION_OVERLAY is the type required for overlays from API 26 on; older
                // versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
                }
                layoutParams.format = PixelFormat.RGBA_8888
                // Not focusable, so key input stays with the app below; not touch modal, so
                // touches outside the window reach the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                // dp_360 by dp_202_5 is a 16:9 box, since 360 / 202.5 = 1.78.
                layoutParams.width = floatWidth.element
                layoutParams.height = floatHeight.element

                val mediaInfoList = PlayListPresenter.playList
                // With no playlist or a single item there is nothing to step to; the block after
                // this branch sets these buttons again.
                if (mediaInfoList == null || mediaInfoList.size <= 1) {
                    floatingView.findViewById<ImageButton>(R.id.imbFloatingNext).visibility = View.GONE
                    floatingView.findViewById<ImageButton>(R.id.imbFloatingFormer).visibility = View.GONE
                }

                floatingView.setOnClickListener(ControllerToggleListener(floatingView))

                // The same layoutParams, windowManager and size IntRefs are also given to the zoom
                // listener, so both work on one shared set of values.
                floatingView.setOnTouchListener(FloatingWindowTouchListener(
                    touchStartX, touchStartY, context,
                    tvOptionScreenFloatShowLeftMove, tvOptionScreenFloatFullShowLeft,
                    tvOptionScreenFloatShowTopMove, tvOptionScreenFloatFullShowTop,
                    tvOptionScreenFloatShowLeft, tvOptionScreenFloatShowTop,
                    layoutParams, floatWidth, floatHeight, windowManager, floatingView
                ))

                floatingView.findViewById<ImageButton>(R.id.imbFloatingSound).setOnClickListener(
                    SoundToggleListener(floatingView, context)
                )

                floatingView.findViewById<ImageButton>(R.id.imbFloatingPlay).setOnClickListener(
                    PlayPauseClickListener(floatingView, videoPadSkinView, context)
                )

                floatingView.findViewById<ImageButton>(R.id.imbFloatingClose).setOnClickListener(FloatingCloseClickListener(context))

                floatingView.findViewById<ImageButton>(R.id.imbFloatingNext).setOnClickListener(
                    FloatingNextClickListener(context)
                )

                floatingView.findViewById<ImageButton>(R.id.imbFloatingFormer).setOnClickListener(
                    FloatingPreviousClickListener(context)
                )

                videoPadSkinView.setOnCompletionListener(
                    PlaybackCompletionListener(floatingView, context)
                )

                val imbFloatingZoom = floatingView.findViewById<ImageButton>(R.id.imbFloatingZoom)
                // Tag 0 with image level 0 is the zoom button's starting state.
                imbFloatingZoom.setTag(0)
                imbFloatingZoom.setImageLevel(0)
                imbFloatingZoom.setOnClickListener(FloatingZoomClickListener(
                    floatWidth, context, floatHeight, floatingView, layoutParams, windowManager
                ))

                floatingView.findViewById<ImageButton>(R.id.imbFloatingOut).setOnClickListener(
                    PlayVideoClickListener(context, videoPadSkinView)
                )

                // The saved speed is read once here and handed to the prepared listener.
                val speed = PlayerPrefs.getPlayerSpeed(context)
                videoPadSkinView.setOnPreparedListener(SpeedPreparedListener(speed, context))
                // The path is set and started, then seeked to data.position, all before the window
                // is added.
                videoPadSkinView.setVideoPath(data.path)
                videoPadSkinView.start()
                videoPadSkinView.seekTo(data.position)
                windowManager.addView(floatingView, layoutParams)

                // Subtitle text from SubtitleManager now goes to this view, replacing any earlier
                // listener.
                SubtitleManager.getInstance().textListener = SubtitleDisplayCallback(floatingView)

                // A FloatingService is kept so close() can stop it; otherwise the application
                // context is kept rather than an activity that show() may finish below.
                this.appContext = if (context is FloatingService) context else context.applicationContext
                val intentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_USER_PRESENT)
                    // Besides the screen actions, a package-prefixed PAUSE action is handled by
                    // ScreenStateReceiver.
                    addAction(context.packageName + ".PAUSE")
                }
                screenReceiver = ScreenStateReceiver()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.applicationContext.registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.applicationContext.registerReceiver(screenReceiver, intentFilter)
                }
            } else {
                // Without permission the reference is cleared, so isShowing() is false and every
                // later getFloatingView() call in show() finds null; the events, the playlist
                // listener and the hide handler are still set up.
                floatingViewRef = null
            }

            // Posted whether or not the window was added.
            EventBus.getDefault().post(MessageEvent(10008, Bundle()))
            // Routes playlist changes to onItemChanged.
            PlayListPresenter.getInstance(context).listener = this
        } else {
            // 已存在浮窗，直接换播
            getFloatingView()?.let {
                // The existing player is reused rather than rebuilding the window, so the
                // listeners and receiver from the first show() stay in place.
                val ijkVideoView = it.findViewById<IjkVideoView>(R.id.ijkVideoView)
                ijkVideoView?.let { pad ->
                    if (pad.isPlaying()) {
                        pad.pause()
                    }
                    pad.invalidate()
                    pad.setVideoPath(data.path)
                    pad.start()
                    pad.setRender(2)
                    pad.seekTo(data.position)
                }
            }
        }

        // 列表控件显隐
        if (PlayListPresenter.playList != null) {
            // Unlike the new-window block, this can also make the buttons visible again, e.g. when
            // the playlist has grown from 1 to 3 items since the window opened.
            val visibility = if (PlayListPresenter.playList!!.size > 1) View.VISIBLE else View.GONE
            getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingNext)?.visibility = visibility
            getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingFormer)?.visibility = visibility
        }

        // 播放暂停按钮状态
        getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingPlay)?.tag = 0
        // Tag 0 with level 0 is the playing state; ScreenStateReceiver uses 1 for paused.
        getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingPlay)?.setImageLevel(0)

        // 静音按钮状态
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Counted as muted if the music volume is 0 or, from API 23, the stream is muted; e.g.
        // volume 0 without a mute still gives tag 1.
        var muteVoiceTag = false
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            muteVoiceTag = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                muteVoiceTag = true
            }
        }
        getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingSound)?.tag =
            if (muteVoiceTag) 1 else 0
        getFloatingView()?.findViewById<ImageButton>(R.id.imbFloatingSound)?.setImageLevel(
            if (muteVoiceTag) 1 else 0
        )

        // After 500 ms the stream mute is set to match, so a zero volume also becomes an explicit
        // mute; nothing is posted when there is no view.
        getFloatingView()?.findViewById<IjkVideoView>(R.id.ijkVideoView)?.postDelayed({
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muteVoiceTag)
        }, 500)

        // 自动关闭当前播放器页面
        if (context is VideoPhotoActivity && isShowing()) {
            // The activity is finished only when the window really exists, so without overlay
            // permission it stays open.
            context.finish()
        }

        // 初始化隐藏控制器逻辑
        hideRunnable?.let { hideHandler?.removeCallbacks(it) }
        // The pending hide is removed on the old handler first, because removeCallbacks on the new
        // Handler would not match messages posted to the old one.
        hideHandler = Handler(Looper.getMainLooper())
        hideRunnable = ControllerHideTask
        // The controller is shown whenever a video is started or switched, and the timer then
        // hides it after five seconds.
        if (getFloatingView()?.findViewById<RelativeLayout>(R.id.rlFloatingController)?.let { it.visibility != View.VISIBLE } == true) {
            getFloatingView()?.findViewById<RelativeLayout>(R.id.rlFloatingController)?.let {
                it.visibility = View.VISIBLE
            }
        }
        resetHideTimer()

        // 在线播放则发送播放事件
        if (data.path.startsWith("http")) {
            // Only paths starting with http, which includes https, post PlayItemEvent; the
            // position is sent as 0 and fromDownload as 1 or 0.
            EventBus.getDefault().post(
                PlayItemEvent(
                    data.path, data.name, data.type, 0,
                    data.mediaType, if (data.fromDownload) 1 else 0
                )
            )
        }
    }

    // PlayListPresenter.PlayListCallback 回调
    override fun onItemChanged(mediaInfo: MediaInfo2) {
        // Ignored when no window exists or the item has no path; the current item is rewritten
        // field by field, and mediaType is not among those fields.
        val path = mediaInfo.path

        if (!isShowing()) return
        if (path == null) return

        currentVideo?.path = path
        currentVideo?.uri = path
        currentVideo?.type = mediaInfo.type
        currentVideo?.fromDownload = mediaInfo.fromDownload
        currentVideo?.album = mediaInfo.album
        currentVideo?.name = mediaInfo.name

        getFloatingView()?.let {
            it.findViewById<IjkVideoView>(R.id.ijkVideoView)?.let { pad ->
                if (pad.isPlaying()) {
                    pad.pause()
                }
                pad.invalidate()
                // Unlike show(), no seekTo follows the switch.
                pad.setVideoPath(path)
                pad.start()
                pad.setRender(2)
            }
        }

        // As in show(), the controller is made visible and the hide timer restarted.
        if (getFloatingView()?.findViewById<RelativeLayout>(R.id.rlFloatingController)?.let { it.visibility != View.VISIBLE } == true) {
            getFloatingView()?.findViewById<RelativeLayout>(R.id.rlFloatingController)?.let {
                it.visibility = View.VISIBLE
            }
        }
        resetHideTimer()
    }

    /**
     * These playlist callbacks are left empty.
     */
    override fun onTitleChanged(playName: String?) {}

    override fun onPlaylistEnded() {}

    /**
     * Null after close() or once the weakly held view has been collected.
     */
    fun getFloatingView(): View? {
        return floatingViewRef?.get()
    }

    /**
     * Removing before posting keeps only one pending hide, five seconds after the latest call;
     * calls at 0 s and 3 s hide the controller at 8 s.
     */
    fun resetHideTimer() {
        hideHandler?.let { handler ->
            hideRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 5000)
            }
        }
    }

    fun setBackgroundPlayback(context: Context, isBackground: Boolean) {
        // Subtitles start only when asked for and enabled in PlayerPrefs; false, or true with
        // subtitles disabled, stops them instead.
        if (isBackground && PlayerPrefs.isSubtitleEnabled(context)) {
            // Nothing starts when there is no current video or player view.
            if (currentVideo != null && getFloatingView()?.findViewById<IjkVideoView>(R.id.ijkVideoView) != null) {
                val videoPath = currentVideo?.path
                SubtitleManager.getInstance().startTimeTextSubtitle(
                    context, videoPath,
                    getFloatingView()?.findViewById<IjkVideoView>(R.id.ijkVideoView)
                )
            }
        } else {
            SubtitleManager.getInstance().stopTimedTextSubtitle()
        }
    }

    /**
     * One instance per window; pausedByScreenOff ties a screen-off pause to the later resume on
     * unlock.
     */
    class ScreenStateReceiver : BroadcastReceiver() {
        var pausedByScreenOff = false

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Screen on is only logged; resuming waits for ACTION_USER_PRESENT.
                Intent.ACTION_SCREEN_ON -> Log.e("o", "ACTION_SCREEN_ON")
                // A PAUSE broadcast pauses without setting pausedByScreenOff, so unlocking later
                // will not resume it.
                context.packageName + ".PAUSE" -> {
                    getFloatingView()?.let { view ->
                        val videoView = view.findViewById<IjkVideoView>(R.id.ijkVideoView)
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.pause()
                            view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.tag = 1
                            view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.setImageLevel(1)
                            setBackgroundPlayback(context, false)
                        }
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    Log.e("o", "ACTION_USER_PRESENT")
                    getFloatingView()?.let { view ->
                        val videoView = view.findViewById<IjkVideoView>(R.id.ijkVideoView)
                        // Resumes only a pause caused by screen off; a pause made any other way
                        // stays.
                        if (videoView != null && !videoView.isPlaying() && pausedByScreenOff) {
                            pausedByScreenOff = false
                            videoView.start()
                            view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.tag = 0
                            view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.setImageLevel(0)
                            setBackgroundPlayback(context, true)
                        }
                    }
                }
                Intent.ACTION_SCREEN_OFF -> {
                    Log.e("o", "ACTION_SCREEN_OFF")
                    getFloatingView()?.let { view ->
                        val videoView = view.findViewById<IjkVideoView>(R.id.ijkVideoView)
                        if (videoView != null) {
                            if (videoView.isPlaying()) {
                                // Recorded so that ACTION_USER_PRESENT knows to resume.
                                pausedByScreenOff = true
                                videoView.pause()
                                view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.tag = 1
                                view.findViewById<ImageButton>(R.id.imbFloatingPlay)?.setImageLevel(1)
                                setBackgroundPlayback(context, false)
                            }
                            // 持久化当前播放位置
                            if (!TextUtils.isEmpty(currentVideo?.path)) {
                                // The position is stored under the video path as key, even when
                                // playback was already paused.
                                val editor = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                                editor.putLong(currentVideo?.path, videoView.getCurrentPosition().toLong()).apply()
                            }
                        }
                    }
                }
            }
        }
    }
}
