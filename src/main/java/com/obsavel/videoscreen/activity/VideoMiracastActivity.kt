/*
 * Drives one video being cast over Miracast, with controls for play/pause, seeking, volume, queue
 * and quitting. The video comes in the "videoData" extra. loadVideoFromIntent sizes the seek bar,
 * starts a cast unless that path is already current, and installs a MiracastBridge PlayListener
 * whose callbacks update the play button, time labels and seek bar. The play button's tag holds
 * the state used by both the callbacks and onClick: 0 stopped, 1 playing, 3 paused. The
 * companion's currentVideo is shared by every instance and decides whether a reload recasts.
 * startCasting records the video in recent_info, then hands either a file descriptor or a URL to
 * MiracastOptModel.
 */
package com.obsavel.videoscreen.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.cast.CastDialogs
import app.cast.CastManager
import app.cast.CastPreferences
import app.cast.FileDescriptorUtils
import app.cast.TimeUtils
import app.listeners.VideoMiracastSeekBarListener
import app.viewmodel.tasks.MiracastPlayNetTask
import org.greenrobot.eventbus.EventBus
import db.DBManage
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.miracast.MiracastBridge
import com.obsavel.miracast.selfinterface.PlayListener
import com.obsavel.videoscreen.dialog.DialogManage
import com.obsavel.videoscreen.viewmodel.MiracastOptModel
import kotlinx.android.synthetic.main.activity_video_miracast.*
import kotlinx.coroutines.launch
import com.obsavel.videoscreen.pojo.VideoItem2

class VideoMiracastActivity : BaseActivity(), View.OnClickListener {

    /**
     * The video being controlled, or null if the intent carried no serializable VideoItem2.
     */
    var videoData: VideoItem2? = null

    /**
     * Read from the "typeFrom" extra; onPlay uses it to choose which source-specific success event
     * to log, and values without a branch log none.
     */
    var castType: Int = 0

    var miracastOptModel: MiracastOptModel? = null

    /**
     * currentVideo outlives the activity. startCasting sets it, while onStop and the quit button
     * clear it; loadVideoFromIntent compares paths against it so the same video is not recast.
     */
    companion object {
        var currentVideo: VideoItem2? = null

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_miracast)

        miracastOptModel = ViewModelProvider(this).get(MiracastOptModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolBarCast))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        iBtnCastPlay.setOnClickListener(this)
        btnCastQuit.setOnClickListener(this)
        btnCastQueue.setOnClickListener(this)
        btnCastSub.setOnClickListener(this)
        btnCastAdd.setOnClickListener(this)
        btnCastVolumeAdd.setOnClickListener(this)
        btnCastVolumeSub.setOnClickListener(this)
        seekBarCast.setOnSeekBarChangeListener(VideoMiracastSeekBarListener(this))


        val intent: Intent = this@VideoMiracastActivity.intent
        loadVideoFromIntent(intent)



    }


    /**
     * Also called from onNewIntent, so each call replaces videoData, castType and the
     * PlayListener. With no video it returns before touching the UI or the listener.
     */
    fun loadVideoFromIntent(intent: Intent) {
        videoData = intent.getSerializableExtra("videoData") as? VideoItem2
        castType = intent.getIntExtra("typeFrom", 0);
        if (videoData == null) {
            return
        }

        // Queue access is offered only for local files, not for http/https sources.
        if (isUrlSource()) {
            btnCastQueue.visibility = View.GONE
        } else {
            btnCastQueue.visibility = View.VISIBLE
        }
        // Non-null here because of the early return above.
        val videoMetData = videoData
        // 设置进度条最大值
        if (videoMetData!!.duration > 0) {
            // 时长单位为毫秒，转换为秒
            seekBarCast.max = (videoMetData.duration / 1000).toInt()
            // 显示总时长
            tvCastTimeEnd.text = TimeUtils.formatDurationMs(videoMetData.duration)
        } else {
            // The stored duration is unknown, so the file is probed on a worker thread because
            // prepare() blocks. The player is released in finally even when setDataSource or
            // prepare throws. On failure the trace is printed and the seek bar keeps its previous
            // max.
            Thread(Runnable {
                try {
                    val mediaPlayer = MediaPlayer()
                    val duration = try {
                        mediaPlayer.setDataSource(videoData?.path)
                        mediaPlayer.prepare()
                        mediaPlayer.getDuration().toLong()
                    } finally {
                        mediaPlayer.release()
                    }
                    // Views may only be touched on the UI thread; e.g. 125000 ms gives a max of
                    // 125 seconds.
                    this@VideoMiracastActivity.runOnUiThread(Runnable {
                        // 设置进度条最大值
                        seekBarCast.max = (duration / 1000).toInt()
                        // 显示总时长
                        tvCastTimeEnd.text = TimeUtils.formatDurationMs(duration)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }).start()

        }


        // The tag is reset before the comparison, so an already-casting video starts at 0 until a
        // callback sets it to 1.
        iBtnCastPlay.tag = 0
        // A null currentVideo or a different path starts a new cast. Reopening the video that is
        // still casting leaves playback running and lets onProgress restore the UI.
        if (currentVideo?.path != videoMetData.path) {
            iBtnCastPlay.tag = 1
            iBtnCastPlay.setImageLevel(1)
            startCasting()
        }



        // Callback durations and positions are divided by 1000 twice to get seconds and once to
        // get milliseconds for TimeUtils, so they are treated as microseconds.
        MiracastBridge.setPlayListener(object : PlayListener {
            override fun onError(errorCode: Int) {
                Analytics.getInstance(this@VideoMiracastActivity)
                    .logEvent("投屏总失败", "投屏总失败")
                DialogManage.showCastMethodChangeDialog(this@VideoMiracastActivity)
            }

            // For example, 90000000 gives a seek bar max of 90 and an end label formatted from
            // 90000 ms.
            override fun onPlay(durationUs: Long) {
                Analytics.getInstance(this@VideoMiracastActivity)
                    .logEvent("miracast投屏成功", "miracast投屏成功")
                Analytics.getInstance(this@VideoMiracastActivity)
                    .logEvent("投屏总成功", "投屏总成功")

                if (castType == 1) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_VIDEO", "视频投屏成功")
                } else if (castType == 4) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_IPTV", "IPTV投屏成功")
                } else if (castType == 5) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_YOUTUBE", "YOUTUBE投屏成功")
                } else if (castType == 6) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_FACEBOOK", "FACEBOOK投屏成功")
                } else if (castType == 7) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_BUZZVIDEO", "BUZZVIDEO投屏成功")
                } else if (castType == 8) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_INSTAGRAM", "INSTAGRAM投屏成功")
                } else if (castType == 9) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_IMDB", "IMDB投屏成功")
                } else if (castType == 10) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_YAHOO", "YAHOO投屏成功")
                } else if (castType == 11) {
                    Analytics.getInstance(this@VideoMiracastActivity)
                        .logEvent("CAST_SUCCESS_TWITTER", "TWITTER投屏成功")
                }
                // 设置进度条最大值
                seekBarCast.max = (durationUs / 1000 / 1000).toInt()
                // When startCasting from loadVideoFromIntent already set tag 1, the end label
                // keeps the duration shown before the cast.
                if (iBtnCastPlay.tag != 1) {
                    // 显示总时长
                    tvCastTimeEnd.text = TimeUtils.formatDurationMs(durationUs / 1000)
                    iBtnCastPlay.tag = 1
                    iBtnCastPlay.setImageLevel(1)
                }
            }

            override fun onResume() {
                if (iBtnCastPlay.tag != 1) {
                    iBtnCastPlay.tag = 1
                    iBtnCastPlay.setImageLevel(1)
                }
            }

            // Tag 3 makes the next play click call resume() rather than startCasting().
            override fun onPause() {
                if (iBtnCastPlay.tag != 3) {
                    iBtnCastPlay.tag = 3
                    iBtnCastPlay.setImageLevel(0)
                }
            }

            // The bar and labels are shown as finished. Clearing currentVideo means the next load
            // or play click starts a fresh cast.
            override fun onStop() {
                iBtnCastPlay.tag = 0
                iBtnCastPlay.setImageLevel(0)
                tvCastTimeStart.text = tvCastTimeEnd.text
                seekBarCast.progress = seekBarCast.max
                currentVideo = null
            }

            // The first progress report after a reload that skipped casting sets tag 1 and fills
            // in the range. For example, position 65500000 gives second 65 and a start label from
            // 65500 ms.
            override fun onProgress(
                position: Long,
                duration: Long
            ) {
                if (iBtnCastPlay.tag != 1) {
                    iBtnCastPlay.tag = 1
                    iBtnCastPlay.setImageLevel(1)
                    seekBarCast.max = (duration / 1000 / 1000).toInt()
                    tvCastTimeEnd.text = TimeUtils.formatDurationMs(duration / 1000)
                }
                // 获取当前播放的秒数
                val currentSecond = (position / 1000 / 1000).toInt()
                // 显示当前播放时间
                tvCastTimeStart.text = TimeUtils.formatDurationMs(position / 1000)
                seekBarCast.progress = currentSecond
            }

        })
    }


    /**
     * The prefix check is case-sensitive, and a missing video counts as local.
     */
    fun isUrlSource(): Boolean {
        val videoMetaData = videoData ?: return false
        return videoMetaData.path.startsWith("http://")
                || videoMetaData.path.startsWith("https://")
    }


    /**
     * Both start events are logged and currentVideo is set before the empty-path check, so an
     * empty path still counts as a started cast.
     */
    fun startCasting() {
        Analytics.getInstance(this@VideoMiracastActivity)
            .logEvent("miracast投屏开始", "miracast投屏开始")
        Analytics.getInstance(this@VideoMiracastActivity)
            .logEvent("投屏总开始", "投屏总开始")
        currentVideo = videoData
        if (TextUtils.isEmpty(videoData?.path)) {
            return
        }
        // Clears the music screen's current item so it will recast its track next time.
        MusicMiracastActivity.currentMusic=null

        // 更新到最近播放列表
        if (!TextUtils.isEmpty(videoData?.path)) {
            // Rows are unique by path: a video already in recent_info is not inserted again.
            if (!DBManage.exists(
                    "select id from recent_info where path = ?",
                    arrayOf(videoData?.path)
                )
            ) {
                val sql =
                    "insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)"
                DBManage.execute(
                    sql,
                    arrayOf(
                    videoData?.album,
                    videoData?.path,
                    videoData?.name,
                    videoData?.ext,
                    videoData?.mimeType,
                    videoData?.duration,
                    videoData?.width,
                    videoData?.height
                    )
                )
            }

        }

        // 重置当前播放时间和进度
        tvCastTimeStart.text = TimeUtils.formatDurationMs(0)
        seekBarCast.progress = 0

        // Local sources are passed as a file descriptor opened from the parsed Uri together with
        // the stored MIME type. A parse failure yields null, and nothing is sent.
        if (!isUrlSource()) {
            val videoPath = videoData?.path.orEmpty()
            val uri = if (TextUtils.isEmpty(videoPath)) {
                null
            } else
                try {
                    Uri.parse(videoPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            // No new play request is issued while MiracastOptModel.isCalling is true.
            if (uri != null && !MiracastOptModel.isCalling) {
                val fd = FileDescriptorUtils.getFdFromUri(this, uri)
                miracastOptModel?.play(fd,videoData?.mimeType)
            }
        } else {
            // URL sources are fetched by MiracastPlayNetTask in the view model's scope, subject to
            // the same isCalling check.
            miracastOptModel?.run {
                val url = videoData?.path
                if (!MiracastOptModel.isCalling) {
                    viewModelScope.launch { MiracastPlayNetTask(url!!).execute() }
                }
            }
        }
    }

    /**
     * Seek bar seconds are multiplied by 1000 before being passed on; e.g. 65 becomes 65000.
     */
    fun seekToSecond(second: Int) {
        miracastOptModel?.seekTo(second.toLong() * 1000)
    }

    /**
     * 0 raises and 1 lowers the volume by 10; any other value does nothing.
     */
    fun adjustVolume(direction: Int) {
        when (direction) {
            0 -> miracastOptModel?.volumeUp(10)
            1 -> miracastOptModel?.volumeDown(10)
        }
    }

    /**
     * Every exit path, including the quit and home buttons, runs through here, so
     * CastManager.incrementLeaveTimes is called once per finish.
     */
    override fun finish() {
        CastManager.incrementLeaveTimes(this)
        super.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The tag picks the action: 0 starts a cast, 3 resumes, and anything else (1 while
            // playing) pauses.
            R.id.iBtnCastPlay -> {
                if (iBtnCastPlay.tag == 0) {
                    Analytics.getInstance(this).logEvent("VIDEO_CAST_PLAY", "视频页点击播放")
                    startCasting()
                } else if (iBtnCastPlay.tag == 3) {
                    Analytics.getInstance(this).logEvent("VIDEO_CAST_PLAY", "视频页点击播放")
                    miracastOptModel?.resume()
                } else {
                    Analytics.getInstance(this).logEvent("VIDEO_CAST_PAUSE", "视频页点击暂停")
                    miracastOptModel?.pause()
                }
            }
            R.id.btnCastQuit -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_STOP", "视频页点击停止投屏")
                // Before leaving, play() is sent a descriptor from CastDialogs.castLogoPath as
                // image/png. currentVideo is then cleared so reopening this video starts a fresh
                // cast.
                val fd = FileDescriptorUtils.getFdFromPath(CastDialogs.castLogoPath)
                miracastOptModel?.play(fd, "image/png")
                currentVideo=null
                finish()
            }
            R.id.btnCastQueue -> {
                // The queue screen opens only when the "is_vip" preference is true; otherwise the
                // purchase screen is shown.
                if (CastPreferences.getBooleanPref(this, "is_vip")) {
                    startActivity(Intent(this@VideoMiracastActivity, QueueActivity::class.java))
                } else {
                    VipBuyActivity.start(this@VideoMiracastActivity)
                }
            }
            R.id.btnCastSub -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_CLICK_LAST", "视频页点击后退")
                // Steps back 5 seconds, clamped at 0; e.g. progress 3 seeks to 0.
                seekToSecond(if (seekBarCast.progress - 5 < 0) 0 else seekBarCast.progress - 5)
            }
            R.id.btnCastAdd -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_CLICK_NEXT", "视频页点击快进")
                // Steps forward 5 seconds, clamped at the bar's max; e.g. max 120 and progress 118
                // seek to 120.
                seekToSecond(if (seekBarCast.progress + 5 > seekBarCast.max) seekBarCast.max else seekBarCast.progress + 5)
            }
            R.id.btnCastVolumeAdd -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_VOICE_UP", "视频页点击音量提升")
                adjustVolume(0)
            }
            R.id.btnCastVolumeSub -> {
                Analytics.getInstance(this).logEvent("VIDEO_CAST_VOICE_DOWN", "视频页点击音量减少")
                adjustVolume(1)
            }
        }
    }


    /**
     * A new intent for an already-open activity reloads the video. The same path as currentVideo
     * keeps the current cast rather than restarting it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadVideoFromIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Home finishes the activity, and the item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
