/*
 * Drives a screen that casts one audio track through the Miracast bridge and mirrors the
 * receiver's playback in a seek bar, two time labels and a play button. onCreate wires the views
 * and the view model, then handleIntent reads the track, starts casting only when its path differs
 * from the shared currentMusic, and registers a PlayListener whose callbacks update the UI. The
 * play button's tag holds the state: 0 not playing, 1 playing, 3 paused, and onClick picks start,
 * pause or resume from it. Seek and volume buttons forward to MiracastOptModel, and the seek bar
 * counts whole seconds.
 */
package com.obsavel.videoscreen.activity

import app.analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.MiracastPlayWithAudioBgTask
import org.greenrobot.eventbus.EventBus
import db.DBManage
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.miracast.MiracastBridge
import com.obsavel.miracast.selfinterface.PlayListener
import com.obsavel.videoscreen.viewmodel.MiracastOptModel
import com.obsavel.videoscreen.widget.RobotoBoldButton
import com.obsavel.videoscreen.widget.RobotoRegularTextView
import kotlinx.coroutines.launch
import app.listeners.MusicMiracastSeekBarListener
import com.obsavel.videoscreen.pojo.MusicItem
import app.cast.CastDialogs
import app.cast.CastManager
import app.cast.CastPreferences
import app.cast.FileDescriptorUtils
import app.cast.TimeUtils

class MusicMiracastActivity:BaseActivity(),View.OnClickListener{
    companion object{
        /**
         * Track being cast, shared by every instance through the companion. startCast sets it,
         * while the quit button and the receiver's onStop clear it, so reopening this screen for
         * the same path leaves the running cast alone.
         */
        @JvmField
        var currentMusic:MusicItem?=null
    }
    var musicData:MusicItem?=null
    var viewModel: MiracastOptModel? =null
    /**
     * Source code from the typeFrom extra, default 0; onPlay logs a per-source success event for 2
     * and 4 through 11, and for any other value logs none.
     */
    var fromType=0
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
    /**
     * Runs from onCreate and again from onNewIntent, so it resets the seek bar limit, end label
     * and button tag for each new track before the listener updates them from the receiver.
     */
    fun handleIntent(intent: Intent){
        musicData= intent.getSerializableExtra("musicData") as MusicItem
        fromType = intent.getIntExtra("typeFrom", 0)
        // Remote http or https tracks hide the queue button; local paths show it.
        if (musicData != null && (musicData!!.path.startsWith("http://") || musicData!!.path.startsWith("https://"))) {
            findViewById<RobotoBoldButton>(R.id.btnCastQueue).visibility = View.GONE
        } else {
            findViewById<RobotoBoldButton>(R.id.btnCastQueue).visibility = View.VISIBLE
        }
        // The seek bar counts whole seconds, so a duration of 185000 ms gives a max of 185.
        findViewById<SeekBar>(R.id.seekBarCast).max = (musicData!!.duration/1000).toInt()
        findViewById<RobotoRegularTextView>(R.id.tvCastTimeEnd).text = TimeUtils.formatDurationMs(musicData!!.duration)
        findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 0
        // A different path starts a new cast and shows the playing state at once; the same path
        // only re-registers the listener, and the tag stays 0 until a callback sets it.
        if (currentMusic?.path != musicData?.path) {
            findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 1
            findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(1)
            startCast()
        }
        MiracastBridge.setPlayListener(object :PlayListener{
            // Position and duration are divided by 1000 twice for seconds on the seek bar and once
            // for milliseconds in the labels, so a position of 61500000 gives progress 61 and a
            // 61500 ms label.
            override fun onProgress(position: Long, duration: Long) {
                // The first progress callback after a stopped or paused state flips the button to
                // playing and takes the limit from the receiver's duration.
                if ( findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag != 1) {
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag =1
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(1)
                    findViewById<SeekBar>(R.id.seekBarCast).max = (duration/1000/1000).toInt()
                    findViewById<RobotoRegularTextView>(R.id.tvCastTimeEnd).text =
                        TimeUtils.formatDurationMs(duration / 1000)
                }
                val timeStartSeconds = position /1000/1000
                findViewById<SeekBar>(R.id.seekBarCast).progress = timeStartSeconds.toInt()
                findViewById<RobotoRegularTextView>(R.id.tvCastTimeStart).text =
                    TimeUtils.formatDurationMs(position / 1000)
            }

            // Shows the track as finished by copying the end label and filling the bar, and resets
            // the tag to 0 so the next click calls startCast again.
            override fun onStop() {
                findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 0
                findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(0)
                findViewById<RobotoRegularTextView>(R.id.tvCastTimeStart).text =
                    findViewById<RobotoRegularTextView>(R.id.tvCastTimeEnd).text
                findViewById<SeekBar>(R.id.seekBarCast).progress =
                    findViewById<SeekBar>(R.id.seekBarCast).max
                currentMusic=null
            }

            override fun onError(errorCode: Int) {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("投屏总失败","投屏总失败")
            }

            // Receives the duration in microseconds; after logging success it sets the seek bar
            // limit and, if not already playing, the playing state and end label.
            override fun onPlay(durationUs: Long) {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("投屏总成功","投屏总成功")
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("miracast投屏成功","miracast投屏成功")
                when(fromType){
                    2->{
                        Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_MUSIC","音频投屏成功")
                    }
                    4->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_IPTV","IPTV投屏成功")
                    5->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_YOUTUBE","YOUTUBE投屏成功")
                    6->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_FACEBOOK","FACEBOOK投屏成功")
                    7->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_BUZZVIDEO","BUZZVIDEO投屏成功")
                    8->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_INSTAGRAM","INSTAGRAM投屏成功")
                    9->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_IMDB","IMDB投屏成功")
                    10->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_YAHOO","YAHOO投屏成功")
                    11->Analytics.getInstance(this@MusicMiracastActivity).logEvent("CAST_SUCCESS_TWITTER","TWITTER投屏成功")
                }

                // For example, 185000000 becomes 185000 ms and a seek bar max of 185.
                val durationMs = durationUs /1000
                findViewById<SeekBar>(R.id.seekBarCast).max = (durationMs/1000).toInt()
                if (findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag != 1) {
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 1
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(1)
                    findViewById<RobotoRegularTextView>(R.id.tvCastTimeEnd).text =
                        TimeUtils.formatDurationMs(durationMs)
                }
            }

            override fun onResume() {
                if (findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag != 1) {
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 1
                    findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(1)
                }
            }

            // Tag 3 marks a pause, so the next play click calls resume instead of startCast.
            override fun onPause() {
                findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag = 3
                findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setImageLevel(0)
            }

        })
    }

    /**
     * Makes this track the current one, clears the shared video and picture cast state, records
     * the track in recent_info, resets the start label and bar, then hands a descriptor for its
     * path to a background play task.
     */
    fun startCast() {
        Analytics.getInstance(this@MusicMiracastActivity).logEvent("miracast投屏开始","miracast投屏开始")
        Analytics.getInstance(this@MusicMiracastActivity).logEvent("投屏总开始","投屏总开始")
        currentMusic = musicData
        VideoCastActivity.currentVideo = null
        PicCastActivity.castPosition=0
        // A row is inserted only when no recent_info row has this path, so repeated casts add no
        // duplicates; width and height are stored as 0 for audio.
        val cursorRecent =
            DBManage.exists("select id from recent_info where path = ?", arrayOf(currentMusic?.path))
        if (!cursorRecent) {
            DBManage.execute("insert into recent_info(album,path,name,ext,mimeType,duration,width,height) values(?,?,?,?,?,?,?,?)",arrayOf(currentMusic?.album,
                        currentMusic?.path,
                        currentMusic?.name,
                        currentMusic?.ext,
                        currentMusic?.mimeType,
                        currentMusic?.duration,
                        0,
                        0
                    ))
        }
        findViewById<RobotoRegularTextView>(R.id.tvCastTimeStart).text = TimeUtils.formatDurationMs(0)
        findViewById<SeekBar>(R.id.seekBarCast).progress = (0)
            // An empty path or one that throws while parsing yields null, and nothing is sent to
            // the receiver.
            val uri = currentMusic?.path?.takeIf { it.isNotEmpty() }?.let {
                try {
                    Uri.parse(it)
                } catch (e:Exception){
                    e.printStackTrace()
                    null
                }
            }
            if (uri != null) {
                viewModel?.let {
                    val mimeType = musicData?.mimeType
                    // While MiracastOptModel.isCalling is set the method returns here, after
                    // currentMusic and the recent row have already been updated.
                    if (MiracastOptModel.isCalling) return
                    val fd = FileDescriptorUtils.getFdFromUri(this, uri)
                    // The play task runs in the view model's coroutine scope, so it is tied to the
                    // view model's lifetime rather than to any single view.
                    it.viewModelScope.launch {
                        MiracastPlayWithAudioBgTask(fd,mimeType!!).execute()
                    }
                }
            }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iBtnCastPlay -> {
                // Tag 0 starts a fresh cast, 3 resumes after a pause, and any other value,
                // normally 1, pauses.
                if ( findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag  == 0) {
                    Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_PLAY","音频页点击播放")
                    startCast()
                } else if (findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).tag == 3) {
                    Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_PLAY","音频页点击播放")
                    viewModel?.resume()
                } else {
                    Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_PAUSE","音频页点击暂停")
                    viewModel?.pause()
                }
            }
            R.id.btnCastQuit -> {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_STOP","音频页点击停止投屏")
                // Before leaving, the receiver is sent the cast logo as a PNG in place of the
                // audio, and currentMusic is cleared so the next visit starts a new cast.
                val fd = FileDescriptorUtils.getFdFromPath(CastDialogs.castLogoPath)
                viewModel?.play(fd,"image/png")
                currentMusic=null
                finish()
            }
            R.id.btnCastQueue -> {
                // The queue screen opens only when the is_vip preference is true; otherwise the
                // purchase screen is shown.
                if (CastPreferences.getBooleanPref(this, "is_vip")) {
                    val intent = Intent(this, QueueActivity::class.java)
                    this.startActivity(intent)
                } else {
                   VipBuyActivity.start(this)
                }
            }
            R.id.btnCastSub -> {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_CLICK_LAST","音频页点击后退")
                findViewById<SeekBar>(R.id.seekBarCast).let {
                    // Steps back 5 seconds, stopping at 0, so progress 3 seeks to 0.
                    seekTo(if (it.progress - 5 >= 0) it.progress - 5 else 0)
                }
            }
            R.id.btnCastAdd -> {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_CLICK_NEXT","音频页点击快进")
                findViewById<SeekBar>(R.id.seekBarCast).let {
                    // Steps forward 5 seconds, stopping at the bar's max, so progress 183 with max
                    // 185 seeks to 185.
                    seekTo(if (it.progress + 5 > it.max) it.max else it.progress + 5)
                }
            }
            R.id.btnCastVolumeAdd -> {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_VOICE_UP","音频页点击提升音量")
                adjustVolume(0)
            }
            R.id.btnCastVolumeSub -> {
                Analytics.getInstance(this@MusicMiracastActivity).logEvent("AUDIO_CAST_VOICE_DOWN","音频页点击降低音量")
                adjustVolume(1)
            }
        }
    }
    /**
     * Converts seek bar seconds to milliseconds for the view model, so 42 becomes 42000.
     */
    fun seekTo(progress:Int){
        viewModel?.seekTo(progress*1000L)
    }

    /**
     * Each click moves the volume by a step of 10; a type other than 0 or 1 does nothing.
     */
    fun adjustVolume(type: Int) {
        // 0 raises the volume, 1 lowers it
        when (type) {
            0 -> {
                viewModel?.volumeUp(10)
            }
           1 -> {
               viewModel?.volumeDown(10)
            }

        }

    }
    /**
     * Every exit that goes through finish, including the home arrow and the quit button, adds one
     * to the leave count first.
     */
    override fun finish() {
        CastManager.incrementLeaveTimes(this)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_cast)
        // The view model must exist before handleIntent below, because startCast does nothing
        // without it.
        viewModel = ViewModelProvider(this)[MiracastOptModel::class.java]
        setSupportActionBar(findViewById(R.id.toolBarCast))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<AppCompatImageButton>(R.id.iBtnCastPlay).setOnClickListener(this)
        findViewById<RobotoBoldButton>(R.id.btnCastQuit).setOnClickListener(this)
        findViewById<RobotoBoldButton>(R.id.btnCastQueue).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.btnCastSub).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.btnCastAdd).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.btnCastVolumeAdd).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.btnCastVolumeSub).setOnClickListener(this)
        findViewById<SeekBar>(R.id.seekBarCast).setOnSeekBarChangeListener(MusicMiracastSeekBarListener(this))
        // Runs last so every view it reads and every click listener is already in place when a
        // cast may start.
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen through the overridden finish, so it also counts as a
        // leave.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
