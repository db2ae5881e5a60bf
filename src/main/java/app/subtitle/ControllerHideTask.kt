/*
 * Runnable that hides the floating controller bar, but only while a video is set and its mediaType
 * does not start with "audio"; FloatingPlayerManager.resetHideTimer() schedules it.
 */
package app.subtitle

import android.view.View
import android.widget.RelativeLayout
import com.casttotv.screenmirroring.castwebbrowser.R

/**
 * 工具条自动隐藏定时任务
 */
object ControllerHideTask : Runnable {
    override fun run() {
        if (FloatingPlayerManager.currentVideo != null &&
            !FloatingPlayerManager.currentVideo!!.mediaType.startsWith("audio")
        ) {
            FloatingPlayerManager.getFloatingView()?.findViewById<RelativeLayout>(R.id.rlFloatingController)?.let {
                it.visibility = View.GONE
            }
        }
    }
}
