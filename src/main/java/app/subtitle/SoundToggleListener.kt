/*
 * Toggles the floating window's mute button and the music stream mute together.
 */
package app.subtitle

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.ImageButton
import com.casttotv.screenmirroring.castwebbrowser.R

/**
 * 声音开关点击监听器
 */
class SoundToggleListener(
    private val displayView: View,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A tag of 1 becomes 0, and anything else, including null on the first click, becomes 1,
        // so 1 means muted as in show().
        val newVoiceTag = if (v.tag == 1) 0 else 1
        v.tag = newVoiceTag
        displayView.findViewById<ImageButton>(R.id.imbFloatingSound).setImageLevel(newVoiceTag)
        val audiomanage = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audiomanage.setStreamMute(AudioManager.STREAM_MUSIC, newVoiceTag != 0)
    }
}
