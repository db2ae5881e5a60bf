package app.viewmodel.tasks

import android.content.ContentResolver
import android.net.Uri
import com.obsavel.videoscreen.viewmodel.IpTvChildModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpTvChildLocalDataLoader(
    private val model: IpTvChildModel,
    private val resolver: ContentResolver,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    // Launched from Java as the coroutine's block.
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.IO) {
            LocalDataReadTask().read()
        }
        // Runs after the IO block returns, back on the caller's context. LiveData.value must be
        // set on the main thread, so load() has to be called from there.
        model.liveItems.value = model.items
    }

    private inner class LocalDataReadTask {
        fun read() {
            // With no stream from the resolver, the current items stay as they were.
            resolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
                val json = String(bytes)
                model.items.clear()
                model.items.addAll(IpTvChildModel.parsePlaylist(model, json))
            }
        }
    }
}
