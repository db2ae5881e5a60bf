package app.viewmodel.tasks

import com.obsavel.miracast.MiracastBridge
import com.obsavel.videoscreen.viewmodel.MiracastOptModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MiracastPlayNetTask(private val playUrl: String) {

    suspend fun execute() {
        // The bridge call blocks, so it runs on the IO dispatcher instead of the caller's thread.
        // isCalling is set before that hop, so a request made meanwhile is dropped.
        MiracastOptModel.isCalling = true
        try {
            withContext(Dispatchers.IO) {
                MiracastPlayNetLockedTask().execute()
            }
        } finally {
            MiracastOptModel.isCalling = false
        }
    }

    private inner class MiracastPlayNetLockedTask {

        fun execute() {
            // The shared lock serialises playNet across task instances.
            synchronized(MiracastPlayNetLock.lock) {
                System.out.println("kkkkkk3333333333")
                MiracastBridge.playNet(playUrl)
                MiracastOptModel.isCalling = false
                System.out.println("kkkkkk44444444444")
            }
        }
    }
}
