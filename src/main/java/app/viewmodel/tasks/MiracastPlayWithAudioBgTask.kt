/*
 * Starts Miracast playback of a file descriptor with a MIME type. When play succeeds, it sets the
 * cast logo as the audio background image and resumes. execute sets MiracastOptModel.isCalling,
 * runs the bridge calls on the IO dispatcher, and clears the flag in finally, even if a call
 * throws.
 */
package app.viewmodel.tasks

import app.cast.CastDialogs
import app.cast.FileDescriptorUtils
import com.obsavel.miracast.MiracastBridge
import com.obsavel.videoscreen.viewmodel.MiracastOptModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MiracastPlayWithAudioBgTask(
    private val fd: Int,
    private val mimeType: String
) {

    suspend fun execute() {
        // Set on the caller's thread before the IO hop, so a request made meanwhile is dropped.
        MiracastOptModel.isCalling = true
        try {
            withContext(Dispatchers.IO) {
                MiracastPlayWithAudioBgLockedTask().execute()
            }
        } finally {
            MiracastOptModel.isCalling = false
        }
    }

    private inner class MiracastPlayWithAudioBgLockedTask {

        fun execute() {
            // The shared lock stops concurrent tasks from interleaving their play, background and
            // resume calls.
            synchronized(MiracastPlayWithAudioBgLock.lock) {
                if (MiracastBridge.play(fd, mimeType)) {
                    val logoFd = FileDescriptorUtils.getFdFromPath(CastDialogs.castLogoPath)
                    MiracastBridge.audioBgImage(logoFd, "image/png")
                    MiracastBridge.resume()
                }
                // Cleared on both branches.
                MiracastOptModel.isCalling = false
            }
        }
    }
}
