/*
 * Extension properties on Activity for the activity_music_cast views. Each getter runs
 * findViewById again on every read.
 */
package kotlinx.android.synthetic.main.activity_music_cast

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.casttotv.screenmirroring.castwebbrowser.R

// The views of activity_music_cast, looked up by id.
val Activity.toolBarCast: Toolbar get() = findViewById(R.id.toolBarCast)
/**
 * The activity_video_miracast file declares the same names with AppCompatImageButton and
 * RobotoBoldButton types, so the import decides which declaration, and which type, a caller gets.
 */
val Activity.iBtnCastPlay: ImageButton get() = findViewById(R.id.iBtnCastPlay)
val Activity.btnCastQuit: Button get() = findViewById(R.id.btnCastQuit)
val Activity.btnCastQueue: Button get() = findViewById(R.id.btnCastQueue)
val Activity.btnCastSub: ImageButton get() = findViewById(R.id.btnCastSub)
val Activity.btnCastAdd: ImageButton get() = findViewById(R.id.btnCastAdd)
val Activity.btnCastVolumeAdd: ImageButton get() = findViewById(R.id.btnCastVolumeAdd)
val Activity.btnCastVolumeSub: ImageButton get() = findViewById(R.id.btnCastVolumeSub)
/**
 * The seek bar and the two time views are separate lookups, so one progress update that touches
 * all three runs findViewById three times.
 */
val Activity.seekBarCast: SeekBar get() = findViewById(R.id.seekBarCast)
val Activity.tvCastTimeStart: TextView get() = findViewById(R.id.tvCastTimeStart)
val Activity.tvCastTimeEnd: TextView get() = findViewById(R.id.tvCastTimeEnd)
