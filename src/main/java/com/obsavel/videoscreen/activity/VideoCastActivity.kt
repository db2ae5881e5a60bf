/*
 * Drives the screen that casts one local or online video to a DLNA renderer and mirrors the
 * renderer's state in the UI. onCreate wires the buttons and seek bar, then loadVideoData builds a
 * RemoteItem from the intent and calls startCast, unless the same path is already being cast.
 * startCast records the video in recent_info and hands the item to MediaRendererController. Status
 * events then arrive through onCastEvent, which updates the play button, the position and the
 * volume. The play button's tag holds the state that onClick acts on: 0 means stopped and starts a
 * new cast, 3 means paused and resumes, and any other value pauses.
 */
package com.obsavel.videoscreen.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import app.analytics.Analytics
import app.callback.CastCallback
import app.cast.CastManager
import app.cast.CastPreferences
import app.cast.TimeUtils
import app.dispatch.MediaUrlUtils
import app.cast.CastEvent
import app.listeners.VideoPauseCallback
import app.listeners.VideoPlayCallback
import app.listeners.NoOpControlCallback
import app.listeners.VideoCastSeekBarListener
import app.listeners.VideoCastStopCallback
import com.obsavel.videoscreen.pojo.VideoItem2
import app.upnp.RemoteItem
import org.greenrobot.eventbus.EventBus
import db.DBManage
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.dialog.DialogManage
import dlna.control.DlnaManager
import dlna.control.MediaRendererController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoCastActivity : BaseActivity(), View.OnClickListener {
    private var videoData: VideoItem2? = null
    /**
     * Holds the "typeFrom" extra, which onSuccess maps to a per-source analytics event.
     */
    private var sourceType: Int = 0
    /**
     * Its id is matched against DlnaManager's current item, so only events for this item reach the
     * UI.
     */
    private var remoteItem: RemoteItem? = null
    /**
     * Local copy of the renderer volume, starting at 10 until a volume event arrives. The volume
     * buttons step it by one.
     */
    private var volume = 10

    private fun loadVideoData(intent: Intent) {
        // The extra must be present and hold a VideoItem2. The non-null cast throws otherwise, so
        // callers are expected to come through start.
        videoData = intent.getSerializableExtra("videoData") as VideoItem2
        sourceType = intent.getIntExtra("typeFrom", 0)
        videoData?.apply {
            val btnCastSub: Button = findViewById(R.id.btnCastQueue)
            // Only non-http(s) paths keep the queue button visible.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                btnCastSub.visibility = View.GONE
            } else {
                btnCastSub.visibility = View.VISIBLE
            }
            // The id is the load time in milliseconds, so each load or new intent gets a fresh id.
            // onCastEvent uses it to drop status events that belong to an earlier item.
            remoteItem = RemoteItem(
                name,
                System.currentTimeMillis().toString(),
                "",
                0,
                TimeUtils.formatDurationHms(videoData!!.duration),
                "${videoData?.width}x${videoData?.height}",
                MediaUrlUtils.resolveUrl(videoData?.path),
                videoData?.mimeType
            )
            // The seek bar works in whole seconds. For example, a duration of 125000 ms gives a
            // max of 125 and an end label built from the same millisecond value.
            if (videoData!!.duration > 0) {
                val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                seekBar.max =
                    (videoData!!.duration / 1000).toInt() //seekBar的值是秒？videoData!!.duration毫秒
                val tvTimeEnd: TextView = findViewById(R.id.tvCastTimeEnd)
                tvTimeEnd.text = TimeUtils.formatDurationMs(videoData!!.duration)
            } else {
                //获取当前播放器总时长
                val runnable = Runnable {
                    try {
                        val player = MediaPlayer()
                        val duration: Long
                        try {
                            player.setDataSource(videoData?.path)
                            player.prepare()
                            duration = player.duration.toLong()
                        } finally {
                            // Releases the player whether prepare succeeds or not.
                            player.release()
                        }
                        // Views may only be changed on the main thread, so the result is posted
                        // back to it.
                        runOnUiThread {
                            val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                            seekBar.max =
                                (duration / 1000).toInt() //seekBar的值是秒？videoData!!.duration毫秒
                            val tvTimeEnd: TextView = findViewById(R.id.tvCastTimeEnd)
                            tvTimeEnd.text = TimeUtils.formatDurationMs(duration)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val thread = Thread(runnable)
                thread.start()
            }

            //默认暂停，正在投屏的不是该视频时才开始投屏
            val iBtnCastPlay: ImageButton = findViewById(R.id.iBtnCastPlay)
            // Tag 0 makes the next tap call startCast. The branch below sets tag 1 because a cast
            // starts right away.
            iBtnCastPlay.tag = 0
            // currentVideo is shared across instances, so reopening the video that is already
            // being cast leaves its playback running.
            if (currentVideo?.path != videoData?.path) {
                val iBtnCastPlay: ImageButton = findViewById(R.id.iBtnCastPlay)
                iBtnCastPlay.tag = 1
                iBtnCastPlay.setImageLevel(1)
                startCast()
            } else {
                // Keep the item already being cast so its status events still match.
                remoteItem = DlnaManager.getInstance().currentItem ?: remoteItem
            }
        }
    }

    /**
     * 开始播放
     */
    private fun startCast() {
        Analytics.getInstance(this).logEvent("DLNA投屏开始", "DLNA投屏开始")
        Analytics.getInstance(this@VideoCastActivity)
            .logEvent("投屏总开始", "投屏总开始")
        // Marks this video as the one being cast, which the path check in loadVideoData relies on.
        // It also clears the music and picture cast screens' shared fields.
        currentVideo = videoData
        MusicCastActivity.playingMusic = null
        PicCastActivity.castPosition = 0
        //插入播放记录
        if (!TextUtils.isEmpty(videoData?.path)) {
            if (!DBManage.exists(
                    "select id from recent_info where path = ?",
                    arrayOf(videoData?.path)
                )
            ) {
                DBManage.execute(
                    "insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)",
                    arrayOf(videoData?.album,
                    videoData?.path,
                    videoData?.name,
                    videoData?.ext,
                    videoData?.mimeType,
                    videoData?.duration,
                    videoData?.width,
                    videoData?.height)
                )
            }
        }
        // Resets the shown position to zero before the renderer reports a new position.
        val tvTimeStart: TextView = findViewById(R.id.tvCastTimeStart)
        tvTimeStart.text = TimeUtils.formatDurationMs(0)
        val seekBar: SeekBar = findViewById(R.id.seekBarCast)
        seekBar.progress = 0

        // This must be set before setUri so that onCastEvent accepts events for this item.
        DlnaManager.getInstance().currentItem = remoteItem
        // 等待投屏结果
        MediaRendererController.getInstance().transportState = 1
        // Only the first error shows the method-change dialog. Nothing resets this flag, so later
        // errors from the same call only log events.
        var success = true
        MediaRendererController.getInstance()
            .setUri(remoteItem, object : CastCallback {
                override fun onError(errorCode: Int, msg: String?) {
                    Analytics.getInstance(this@VideoCastActivity)
                        .logEvent("CAST_FAIL", "投屏失败")
                    Analytics.getInstance(this@VideoCastActivity)
                        .logEvent("投屏总失败", "投屏总失败")
                    if (success) {
                        DialogManage.showCastMethodChangeDialog(this@VideoCastActivity)
                    }
                    success = false
                }

                override fun onSuccess() {
                    Analytics.getInstance(this@VideoCastActivity).logEvent("DLNA投屏成功", "DLNA投屏成功")
                    Analytics.getInstance(this@VideoCastActivity)
                        .logEvent("投屏总成功", "投屏总成功")
                    // Source types without a branch here, such as 0, log only the two general
                    // success events.
                    when (sourceType) {
                        1 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_VIDEO", "视频投屏成功")
                        }
                        4 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_IPTV", "IPTV投屏成功")
                        }
                        5 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_YOUTUBE", "YOUTUBE投屏成功")
                        }
                        6 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_FACEBOOK", "FACEBOOK投屏成功")
                        }
                        7 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_BUZZVIDEO", "BUZZVIDEO投屏成功")
                        }
                        8 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_INSTAGRAM", "INSTAGRAM投屏成功")
                        }
                        9 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_IMDB", "IMDB投屏成功")
                        }
                        10 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_YAHOO", "YAHOO投屏成功")
                        }
                        11 -> {
                            Analytics.getInstance(this@VideoCastActivity)
                                .logEvent("CAST_SUCCESS_TWITTER", "TWITTER投屏成功")
                        }

                    }
                    // 播放中
                    MediaRendererController.getInstance().transportState = 2
                    // The state is set to 2 before polling starts, so position updates reported
                    // after this point move the seek bar.
                    MediaRendererController.getInstance().startPolling()
                }
            })
    }

    fun seekTo(time: Int) {
        // The time is in seconds, matching the seek bar. For example, 75 becomes 75000 ms and then
        // an h:m:s string, and the renderer's answer is ignored.
        val strTime = TimeUtils.formatDurationHms(time * 1000L)
        MediaRendererController.getInstance().seek(strTime, NoOpCastCallback())
    }

    companion object {
        /**
         * Exposed as a plain static field, so the other cast screens can read or clear it.
         */
        @JvmField
        var currentVideo: VideoItem2? = null

        /**
         * videoData must not be null, because loadVideoData casts the extra to a non-null
         * VideoItem2.
         */
        fun start(context: Context, videoData: VideoItem2?, typeFrom: Int) {
            Analytics.getInstance(context).logEvent("VIDEO_CLICK_CAST", "视频页点击投屏")
            val intent = Intent(context, VideoCastActivity::class.java)
            intent.putExtra("videoData", videoData)
            intent.putExtra("typeFrom", typeFrom)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        // Counts every exit, including the toolbar's home button, which also goes through finish.
        CastManager.incrementLeaveTimes(this)
        super.finish()
    }

    /**
     * Runs on the main thread so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCastEvent(event: CastEvent) {
        // Ignores events while DlnaManager holds another item, for example after a new cast from
        // another screen or a newer intent.
        if (DlnaManager.getInstance().currentItem.id != remoteItem?.id) {
            return
        }
        // Because apply is inline, each return below leaves onCastEvent itself, so STOPPED and
        // PAUSED_PLAYBACK events skip the position and volume handling.
        event.status?.apply {
            if (!TextUtils.isEmpty(state)) {
                if (state == "STOPPED") {
                    // 停止
                    MediaRendererController.getInstance().transportState = 4
                    val btn: ImageButton = findViewById(R.id.iBtnCastPlay)
                    // Tag 0 lets the next tap start a new cast. Clearing currentVideo lets
                    // reopening this video cast it again.
                    btn.tag = 0
                    btn.setImageLevel(0)
                    val tvTimeStart: TextView = findViewById(R.id.tvCastTimeStart)
                    val tvTimeEnd: TextView = findViewById(R.id.tvCastTimeEnd)
                    // Shows the end time and a full bar, since playback reached its end or was
                    // stopped.
                    tvTimeStart.setText(tvTimeEnd.text)
                    val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                    seekBar.progress = seekBar.max
                    currentVideo = null
                    return
                } else if (state == "PLAYING") {
                    // 播放中
                    MediaRendererController.getInstance().transportState = 2
                    val btn: ImageButton = findViewById(R.id.iBtnCastPlay)
                    // There is no return here, so a PLAYING event that carries a position also
                    // moves the seek bar below.
                    btn.tag = 1
                    btn.setImageLevel(1)
                } else if (state == "PAUSED_PLAYBACK") {
                    // 暂停
                    MediaRendererController.getInstance().transportState = 3
                    val btn: ImageButton = findViewById(R.id.iBtnCastPlay)
                    // Tag 3 makes the next tap resume with play instead of starting a new cast.
                    btn.tag = 3
                    btn.setImageLevel(0)
                    return
                }
            }
            if (!TextUtils.isEmpty(position)) {
                if (MediaRendererController.getInstance().transportState == 2) {
                    val processTime =
                        if (position.indexOf(".") != -1)
                            position.substring(0, position.indexOf("."))
                        else
                            position
                    val progress = (TimeUtils.parseDurationMillis(processTime) / 1000).toInt()
                    val tvTimeStart: TextView = findViewById(R.id.tvCastTimeStart)
                    tvTimeStart.text = TimeUtils.formatDurationMs(TimeUtils.parseDurationMillis(processTime))
                    val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                    seekBar.progress = progress
                }
            }
        }
        event.volumeState?.apply {
            // Keeps the reported level, so the volume buttons step from the renderer's actual
            // value.
            volume = level
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iBtnCastPlay -> {
                val iBtnCastPlay: ImageButton = findViewById(R.id.iBtnCastPlay)
                when (iBtnCastPlay.tag) {
                    0 -> {
                        Analytics.getInstance(this).logEvent("VIDEO_CAST_PLAY", "视频页点击播放")
                        // A stopped cast is restarted from the beginning with a new startCast.
                        startCast()
                    }
                    3 -> {
                        Analytics.getInstance(this).logEvent("VIDEO_CAST_PLAY", "视频页点击播放")
                        MediaRendererController.getInstance().play(VideoPlayCallback())
                    }
                    else -> {
                        Analytics.getInstance(this).logEvent("VIDEO_CAST_PAUSE", "视频页点击暂停")
                        MediaRendererController.getInstance().pause(VideoPauseCallback())
                    }
                }
            }
            R.id.btnCastQuit -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_STOP", "视频页点击停止投屏")
                // reset runs before stop. VideoCastStopCallback receives this activity.
                MediaRendererController.getInstance().reset()
                MediaRendererController.getInstance()
                    .stop(VideoCastStopCallback(this))
            }
            R.id.btnCastQueue -> {
                // The queue screen opens only when the "is_vip" preference is true. Otherwise the
                // purchase screen opens.
                if (CastPreferences.getBooleanPref(this, "is_vip")) {
                    startActivity(Intent(this, QueueActivity::class.java))
                } else {
                    startActivity(Intent(this, VipBuyActivity::class.java))
                }
            }
            R.id.btnCastSub -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_CLICK_LAST", "视频页点击后退")
                val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                val progress = seekBar.progress
                // Steps back 5 seconds, clamped at 0. For example, progress 3 seeks to 0.
                seekTo(if (progress - 5 >= 0) progress - 5 else 0)
            }
            R.id.btnCastAdd -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_CLICK_NEXT", "视频页点击快进")
                val seekBar: SeekBar = findViewById(R.id.seekBarCast)
                val progress = seekBar.progress
                // Steps forward 5 seconds, clamped at the bar's max. For example, progress 118
                // with max 120 seeks to 120.
                seekTo(if (progress + 5 > seekBar.max) seekBar.max else progress + 5)
            }
            R.id.btnCastVolumeAdd -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_VOICE_UP", "视频页点击音量提升")
                MediaRendererController.getInstance()
                    .setVolume(++volume, NoOpControlCallback())
            }
            R.id.btnCastVolumeSub -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_VOICE_DOWN", "视频页点击音量减少")
                // Clamped at zero, so repeated taps at zero keep sending 0.
                volume--
                if (volume < 0) volume = 0
                MediaRendererController.getInstance()
                    .setVolume(volume, NoOpControlCallback())
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cast)

        // Registration happens before loadVideoData so that events caused by startCast are
        // received.
        EventBus.getDefault().register(this)
        setSupportActionBar(findViewById(R.id.toolBarCast))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val iBtnCastPlay: ImageButton = findViewById(R.id.iBtnCastPlay)
        iBtnCastPlay.setOnClickListener(this)
        val btnCastQuit: Button = findViewById(R.id.btnCastQuit)
        btnCastQuit.setOnClickListener(this)
        val btnCastSub: Button = findViewById(R.id.btnCastQueue)
        btnCastSub.setOnClickListener(this)
        val btnCastSub2: ImageButton = findViewById(R.id.btnCastSub)
        btnCastSub2.setOnClickListener(this)
        val btnCastAdd: ImageButton = findViewById(R.id.btnCastAdd)
        btnCastAdd.setOnClickListener(this)
        val btnCastVolumeAdd: ImageButton = findViewById(R.id.btnCastVolumeAdd)
        btnCastVolumeAdd.setOnClickListener(this)
        val btnCastVolumeSub: ImageButton = findViewById(R.id.btnCastVolumeSub)
        btnCastVolumeSub.setOnClickListener(this)
        val seekBar: SeekBar = findViewById(R.id.seekBarCast)
        seekBar.setOnSeekBarChangeListener(VideoCastSeekBarListener(this))

        // Must follow setContentView, because loadVideoData looks up views.
        loadVideoData(intent)
    }

    override fun onDestroy() {
        // Unregisters so that events after destruction do not touch the destroyed views.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reloading builds a RemoteItem with a new id, so events for the earlier item are filtered
        // out.
        loadVideoData(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen through finish, so the leave counter
        // increases.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
