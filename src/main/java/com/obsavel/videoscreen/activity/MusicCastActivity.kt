/*
 * Runs a casting screen that sends one audio item to a DLNA renderer and controls it with
 * play/pause, stop, five-second seek, volume and queue buttons. handleIntent reads the MusicItem
 * and a source code from the intent and builds a RemoteItem. It starts casting only when the
 * item's path differs from the shared playingMusic. startCast records the item in recent_info and
 * hands it to DlnaManager and MediaRendererController. Renderer updates arrive as CastEvents on
 * the main thread and drive the play button's tag, the elapsed time, the seek bar and the
 * remembered volume; the tag (0 idle/stopped, 1 playing, 3 paused) decides what the next play
 * click does.
 */
package com.obsavel.videoscreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import db.DBManage
import com.casttotv.screenmirroring.castwebbrowser.R

import kotlinx.android.synthetic.main.activity_music_cast.*

import app.cast.CastManager
import app.cast.CastPreferences
import app.cast.TimeUtils
import app.dispatch.MediaUrlUtils
import app.upnp.RemoteItem
import app.callback.CastCallback

import dlna.control.DlnaManager
import dlna.control.MediaRendererController

import app.listeners.EmptyCallback
import app.listeners.MusicPauseCallback
import app.listeners.MusicPlayCallback
import app.listeners.MusicStopCallback
import app.listeners.MusicSeekBarListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.Analytics

import app.cast.CastEvent

import org.greenrobot.eventbus.EventBus

import com.obsavel.videoscreen.pojo.MusicItem

/**
 * 音乐投屏页面
 */
class MusicCastActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled in by handleIntent, which casts the extra to a non-null MusicItem, so later code uses
     * it with !!.
     */
    var musicData: MusicItem? = null
    /**
     * Built from musicData in handleIntent; its url is compared in onCastEvent so events for any
     * other item are ignored.
     */
    private var castItem: RemoteItem? = null
    /**
     * Source code from the intent, defaulting to 0; in startCast's success callback it only picks
     * which success event is logged.
     */
    var typeFrom = 0

    /**
     * playingMusic is shared by every instance: startCast sets it, a STOPPED event clears it, and
     * handleIntent compares its path to decide whether to recast.
     */
    companion object {

        /**
         * 当前播放的音乐
         */
        @JvmField
        var playingMusic: MusicItem? = null

        /**
         * musicData travels as a Serializable extra, and handleIntent casts it to non-null, so
         * passing null makes handleIntent throw.
         */
        fun start(context: Context, musicData: MusicItem?, typeFrom: Int) {
            Analytics.getInstance(context).logEvent("AUDIO_CLICK_CAST","音频页点击投屏")
            val i = Intent(context, MusicCastActivity::class.java)
            i.putExtra("musicData", musicData)
            i.putExtra("typeFrom", typeFrom)
            context.startActivity(i)
        }
    }

    /**
     * 音频音量
     */
    private var volume = 10

    /**
     * EventBus registration comes before handleIntent, so events produced once casting starts can
     * reach onCastEvent; every button shares onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_cast)
        EventBus.getDefault().register(this)
        setSupportActionBar(toolBarCast)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        iBtnCastPlay.setOnClickListener(this)
        btnCastQuit.setOnClickListener(this)
        btnCastQueue.setOnClickListener(this)
        btnCastSub.setOnClickListener(this)
        btnCastAdd.setOnClickListener(this)
        btnCastVolumeAdd.setOnClickListener(this)
        btnCastVolumeSub.setOnClickListener(this)
        seekBarCast.setOnSeekBarChangeListener(MusicSeekBarListener(this))
        val intent = intent
        handleIntent(intent)
    }

    /**
     * Each exit, including the toolbar home button, increments CastManager's leave count before
     * the activity closes.
     */
    override fun finish() {
        CastManager.incrementLeaveTimes(this)
        super.finish()
    }

    /**
     * Ignores both outcomes; the effect of a seek shows up only through later position updates in
     * onCastEvent.
     */
    private class SeekCallback : CastCallback {
        override fun onSuccess() {}

        override fun onError(errorCode: Int, message: String?) {}
    }


    /**
     * 跳转到时间点
     *
     * @param time 秒数
     */
    fun seekTo(time: Int) {
        // Seconds become milliseconds and then hour-minute-second text for the renderer; for
        // example, 65 becomes 65000 ms.
        val progress = TimeUtils.formatDurationHms(time * 1000L)
        MediaRendererController.getInstance().seek(progress, SeekCallback())
    }

    private fun handleIntent(intent: Intent) {
        // Throws if the extra is missing or null.
        musicData = intent.getSerializableExtra("musicData") as MusicItem
        typeFrom = intent.getIntExtra("typeFrom",0)
        // Paths containing an http or https scheme hide the queue button; any other path shows it.
        if (musicData?.path?.contains("http://") == true
            || musicData?.path?.contains("https://") == true) {
            btnCastQueue.visibility = View.GONE
        } else {
            btnCastQueue.visibility = View.VISIBLE
        }
        // The id is the current time in milliseconds as text, the duration is formatted text, and
        // the url comes from MediaUrlUtils.resolveUrl on the path.
        castItem = RemoteItem(
            musicData?.name,
            System.currentTimeMillis().toString(),
            "",
            0,
            TimeUtils.formatDurationHms(musicData!!.duration),
            "",
            MediaUrlUtils.resolveUrl(musicData?.path),
            musicData?.mimeType
        )

        // Seek bar units are whole seconds; a duration of 215400 ms gives max 215, and every
        // progress value set elsewhere is also in seconds.
        seekBarCast.max = (musicData!!.duration / 1000).toInt()
        tvCastTimeEnd.text = TimeUtils.formatDurationMs(musicData!!.duration)
        // Tag 0 marks idle; if the same path is already playing, the screen reopens without
        // recasting and waits for events to set the real state.
        iBtnCastPlay.tag = 0
        if (playingMusic?.path != musicData?.path) {
            iBtnCastPlay.tag = 1
            iBtnCastPlay.setImageLevel(1)
            startCast()
        }
    }

    private fun startCast() {
        Analytics.getInstance(this).logEvent("DLNA投屏开始","DLNA投屏开始")
        Analytics.getInstance(this).logEvent("投屏总开始","投屏总开始")
        // Recorded as current before setUri answers, and the video and picture cast state is
        // cleared.
        playingMusic = musicData
        VideoCastActivity.currentVideo = null
        PicCastActivity.castPosition = 0

        // The path is inserted into recent_info only if no row has it; width and height are stored
        // as 0.
        if (!DBManage.exists("select id from recent_info where path = ?", arrayOf(musicData?.path))) {
            DBManage.execute(
                "insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)",
                arrayOf(musicData?.album,
                musicData?.path,
                musicData?.name,
                musicData?.ext,
                musicData?.mimeType,
                musicData?.duration,
                0,
                0)
            )
        }

        tvCastTimeStart.text = TimeUtils.formatDurationMs(0)
        seekBarCast.progress = 0

        val controller = DlnaManager.getInstance()
        // Must precede any event, because onCastEvent compares the controller's current item url
        // with castItem.
        controller.setCurrentItem(castItem)
        // 1: 开始投屏
        MediaRendererController.getInstance().transportState = 1
        MediaRendererController.getInstance().setUri(castItem, object : CastCallback {
            // Failure is only logged; the button keeps tag 1 and its playing image.
            override fun onError(errorCode: Int, message: String?) {
                Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_FAIL","投屏失败")
                Analytics.getInstance(this@MusicCastActivity).logEvent("投屏总失败","投屏总失败")
            }

            override fun onSuccess() {
                Analytics.getInstance(this@MusicCastActivity).logEvent("DLNA投屏成功","DLNA投屏成功")
                Analytics.getInstance(this@MusicCastActivity).logEvent("投屏总成功","投屏总成功")
            // Codes 2 and 4 to 11 each log a source-specific success event; any other code, such
            // as 0, logs only the general success events.
            when(typeFrom){
                2->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_MUSIC","音频投屏成功")}
                4->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_IPTV","IPTV投屏成功")}
                5->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_YOUTUBE","YOUTUBE投屏成功")}
                6->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_FACEBOOK","FACEBOOK投屏成功")}
                7->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_BUZZVIDEO","BUZZVIDEO投屏成功")}
                8->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_INSTAGRAM","INSTAGRAM投屏成功")}
                9->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_IMDB","IMDB投屏成功")}
                10->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_YAHOO","YAHOO投屏成功")}
                11->{Analytics.getInstance(this@MusicCastActivity).logEvent("CAST_SUCCESS_TWITTER","TWITTER投屏成功")}
            }
                // 2: 播放中
                MediaRendererController.getInstance().transportState = 2
                // Polling begins only after setUri has succeeded and the state is set to 2.
                MediaRendererController.getInstance().startPolling()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCastEvent(event: CastEvent) {
        val controller = DlnaManager.getInstance()
        val item = controller.currentItem
        // Events about a different item than this screen's castItem are dropped.
        if (item.url != castItem?.url) return

        val ps = event.status
        if (ps != null){
            if (!TextUtils.isEmpty(ps.state)) {
                // STOPPED returns early, so the position in the same event is not applied; the bar
                // is shown full and playingMusic is cleared so a play click recasts.
                if (ps.state == "STOPPED") {
                    // 4: 已停止
                    MediaRendererController.getInstance().transportState = 4
                    iBtnCastPlay.tag = 0
                    iBtnCastPlay.setImageLevel(0)
                    tvCastTimeStart.text = tvCastTimeEnd.text
                    seekBarCast.progress = seekBarCast.max
                    playingMusic = null
                    return
                } else if (ps.state == "PLAYING") {
                    MediaRendererController.getInstance().transportState = 2
                    iBtnCastPlay.tag = 1
                    iBtnCastPlay.setImageLevel(1)
                } else if (ps.state == "PAUSED_PLAYBACK") {
                    // 3: 已暂停
                    MediaRendererController.getInstance().transportState = 3
                    // Tag 3 makes the next play click resume with play() instead of recasting;
                    // returning here also skips the position and volume in this event.
                    iBtnCastPlay.tag = 3
                    iBtnCastPlay.setImageLevel(0)
                    return
                }
            }
            if (!TextUtils.isEmpty(ps.position)) {
                // Positions are applied only while the state is 2, so stale positions after a
                // pause or stop do not move the bar.
                if (MediaRendererController.getInstance().transportState == 2) {
                    var time: String = ps.position
                    // Any fractional part is cut off before parsing: "00:01:05.500" becomes
                    // "00:01:05", which parses to 65000 ms and sets progress 65.
                    if(time.indexOf(".") != -1){
                        time = time.substring(0,time.indexOf("."))
                    }
                    var seconds = (TimeUtils.parseDurationMillis(time) / 1000).toInt()
                    tvCastTimeStart.text = TimeUtils.formatDurationMs(TimeUtils.parseDurationMillis(time))
                    seekBarCast.progress = seconds
                }
            }
        }
        val volumeState =  event.volumeState
        // Keeps the renderer's reported level so the volume buttons step from it; events handled
        // by an earlier return never reach here.
        if (volumeState!=null){
            volume = volumeState.level
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A reused screen runs the same setup; a path equal to playingMusic's does not recast.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finish, super.onOptionsItemSelected still runs for every item.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iBtnCastPlay -> {
                // Dispatches on the tag set by handleIntent and onCastEvent: 0 recasts from the
                // start, 3 resumes, and anything else, normally 1, pauses.
                when(iBtnCastPlay.tag){
                    0 -> {
                        Analytics.getInstance(this).logEvent("AUDIO_CAST_PLAY","音频页点击播放")
                        startCast()
                    }
                    3 -> {
                        Analytics.getInstance(this).logEvent("AUDIO_CAST_PLAY","音频页点击播放")
                        MediaRendererController.getInstance().play(MusicPlayCallback())
                    }
                    else -> {
                        Analytics.getInstance(this).logEvent("AUDIO_CAST_PAUSE","音频页点击暂停")
                        MediaRendererController.getInstance().pause(MusicPauseCallback())
                    }
                }

            }
            R.id.btnCastQuit -> {
                Analytics.getInstance(this).logEvent("AUDIO_CAST_STOP","音频页点击停止投屏")
                // The controller is reset before stop is sent; MusicStopCallback receives this
                // activity.
                MediaRendererController.getInstance().reset()
                MediaRendererController.getInstance().stop(MusicStopCallback(this))
            }
            R.id.btnCastQueue -> {
                // The queue opens only when the is_vip preference is true; otherwise the purchase
                // screen opens.
                if (CastPreferences.getBooleanPref(this, "is_vip"))
                    startActivity(Intent(this, QueueActivity::class.java))
                else
                    startActivity(Intent(this, VipBuyActivity::class.java))
            }
            R.id.btnCastSub -> {
                Analytics.getInstance(this).logEvent("AUDIO_CAST_CLICK_LAST","音频页点击后退")
                // Steps back five seconds but not below 0; progress 3 seeks to 0, progress 40
                // seeks to 35.
                seekTo(if (seekBarCast.progress - 5 >= 0) seekBarCast.progress - 5 else 0)
            }
            R.id.btnCastAdd -> {
                Analytics.getInstance(this).logEvent("AUDIO_CAST_CLICK_NEXT","音频页点击快进")
                // Steps forward five seconds but not past max; progress 213 with max 215 seeks to
                // 215.
                seekTo(if (seekBarCast.progress + 5 > seekBarCast.max) seekBarCast.max else seekBarCast.progress + 5)
            }
            R.id.btnCastVolumeAdd -> {
                Analytics.getInstance(this).logEvent("AUDIO_CAST_VOICE_UP","音频页点击提升音量")
                // Raises by one from the last level reported by the renderer, or from 10 if none
                // has been reported yet.
                volume++
                MediaRendererController.getInstance().setVolume(volume,EmptyCallback())
            }
            R.id.btnCastVolumeSub -> {
                Analytics.getInstance(this).logEvent("AUDIO_CAST_VOICE_DOWN","音频页点击降低音量")
                // Lowered by one and held at 0, so repeated presses at 0 keep sending 0.
                volume--
                if (volume < 0)
                    volume = 0
                MediaRendererController.getInstance().setVolume(volume,EmptyCallback())
            }
        }
    }


}
