/*
 * Typed Activity extension properties for the activity_pic_cast views, each found again by
 * findViewById on every access.
 */
package kotlinx.android.synthetic.main.activity_pic_cast

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.casttotv.screenmirroring.castwebbrowser.R

// The views of activity_pic_cast, looked up by id.
val Activity.toolBarCast: Toolbar get() = findViewById(R.id.toolBarCast)
/**
 * toolBarCast above has the same name and id as in the music cast file, so a file can import only
 * one of the two without qualifying it.
 */
val Activity.rvPicCast: RecyclerView get() = findViewById(R.id.rvPicCast)
val Activity.ivPicCast: ImageView get() = findViewById(R.id.ivPicCast)
/**
 * Previous and next are plain Buttons found by id; what a press does is set by the activity that
 * attaches their listeners.
 */
val Activity.btnPicPre: Button get() = findViewById(R.id.btnPicPre)
val Activity.btnPicNext: Button get() = findViewById(R.id.btnPicNext)
val Activity.btnPicQuit: Button get() = findViewById(R.id.btnPicQuit)
