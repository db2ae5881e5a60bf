/*
 * Takes an OkHttp response for the child playlist and moves the work into the model's
 * viewModelScope. It reads and parses the body on the IO dispatcher, then replaces model.items and
 * republishes it through liveItems.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import app.media.IptvItem
import com.obsavel.videoscreen.viewmodel.IpTvChildModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class IpTvChildNetCallback(
    private val model: IpTvChildModel
) : Callback {

    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {
        // onResponse runs on OkHttp's callback thread, so model state is touched only inside
        // viewModelScope, whose default dispatcher is the main thread.
        model.viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                NetResponseParseTask(response).parse()
            }
            // Clearing and refilling keeps the same list instance that liveItems is given.
            model.items.clear()
            model.items.addAll(items)
            model.liveItems.value = model.items
        }
    }

    private inner class NetResponseParseTask(
        private val response: Response
    ) {
        fun parse(): ArrayList<IptvItem> {
            val bytes = response.body!!.bytes()
            val playlistText = String(bytes)
            return IpTvChildModel.parsePlaylist(model, playlistText)
        }
    }
}
