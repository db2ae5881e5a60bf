package app.viewmodel.tasks

import db.DatabaseHelper
import app.model.IpTvChannelData
import com.obsavel.videoscreen.viewmodel.IpTvFatherModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpTvFatherDataLoader(
    private val model: IpTvFatherModel
) : suspend (CoroutineScope) -> Unit {

    // Launched from Java as the coroutine's block.
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.IO) {
            FatherDatabaseReadTask().read()
        }
        // Back on the caller's context after the IO block. The LiveData assignment must happen on
        // the main thread.
        model.liveItems.value = model.items
    }

    private inner class FatherDatabaseReadTask {
        fun read() {
            model.items.clear()
            // Rows gather in a local list and reach model.items in a single addAll after the try.
            // Rows read before an exception are still added.
            val list = ArrayList<IpTvChannelData>()
            try {
                val dbHelper = DatabaseHelper.getInstance()
                val db = dbHelper.readableDatabase
                val cursor = db.rawQuery("select * from iptv_info", null)
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if the column is missing. The catch below then
                    // ends the read, keeping only the rows collected so far.
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    val urlPath = cursor.getString(cursor.getColumnIndexOrThrow("url_path"))
                    val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                    val ipTvData = IpTvChannelData()
                    ipTvData.id = id
                    ipTvData.title = title
                    ipTvData.urlPath = urlPath
                    ipTvData.type = type
                    list.add(ipTvData)
                }
                cursor.close()
            } catch (exception: Exception) {
                exception.toString()
            }
            model.items.addAll(list)
        }
    }
}
