/*
 * Reads a playlist from a content URI on the IO dispatcher, parses it with
 * IpTvChildModel.parsePlaylist, and publishes the items to the model. Invoking the object as a
 * suspend block just runs load.
 */
package app.viewmodel.tasks

import android.content.ContentResolver
import android.net.Uri
import app.media.IptvItem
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
        val items = withContext(Dispatchers.IO) {
            LocalDataReadTask().read()
        }
        // A null result keeps model.items as it was. liveItems is still assigned, so observers get
        // the current list either way.
        if (items != null) {
            model.items.clear()
            model.items.addAll(items)
        }
        model.liveItems.value = model.items
    }

    private inner class LocalDataReadTask {
        fun read(): ArrayList<IptvItem>? {
            return resolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
                val playlistText = String(bytes)
                IpTvChildModel.parsePlaylist(model, playlistText)
            }
        }
    }
}
