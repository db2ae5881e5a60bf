/*
 * Extension properties for the activity_video_miracast views, typed to their concrete widget
 * classes, including RobotoBoldButton for the quit and queue buttons. Each getter runs
 * findViewById on every read.
 */
package kotlinx.android.synthetic.main.activity_video_miracast

import android.app.Activity
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.casttotv.screenmirroring.castwebbrowser.R
import com.obsavel.videoscreen.widget.RobotoBoldButton

// The views of activity_video_miracast, looked up by id.
val Activity.iBtnCastPlay: AppCompatImageButton get() = findViewById(R.id.iBtnCastPlay)
/**
 * The getter's type is RobotoBoldButton, so reading it on an Activity whose btnCastQuit is an
 * ordinary Button fails the cast with ClassCastException.
 */
val Activity.btnCastQuit: RobotoBoldButton get() = findViewById(R.id.btnCastQuit)
val Activity.btnCastQueue: RobotoBoldButton get() = findViewById(R.id.btnCastQueue)
val Activity.btnCastSub: AppCompatImageButton get() = findViewById(R.id.btnCastSub)
val Activity.btnCastAdd: AppCompatImageButton get() = findViewById(R.id.btnCastAdd)
val Activity.btnCastVolumeAdd: AppCompatImageButton get() = findViewById(R.id.btnCastVolumeAdd)
val Activity.btnCastVolumeSub: AppCompatImageButton get() = findViewById(R.id.btnCastVolumeSub)
/**
 * These names repeat those in activity_music_cast, so importing both packages in one file makes
 * them clash.
 */
val Activity.seekBarCast: SeekBar get() = findViewById(R.id.seekBarCast)
val Activity.tvCastTimeStart: TextView get() = findViewById(R.id.tvCastTimeStart)
val Activity.tvCastTimeEnd: TextView get() = findViewById(R.id.tvCastTimeEnd)
