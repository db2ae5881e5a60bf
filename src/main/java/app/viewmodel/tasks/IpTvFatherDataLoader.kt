/*
 * Loads every row of the iptv_info table into IpTvChannelData objects on the IO dispatcher and
 * replaces the model's items with them. load creates a FatherDatabaseReadTask and lets read fill
 * the task's own list off the main thread. It then copies that list into model.items and sets
 * liveItems on the calling context. read must finish before list is used, and a new task for each
 * load keeps rows from earlier loads out of the result.
 */
package app.viewmodel.tasks

import android.database.Cursor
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
        val task = FatherDatabaseReadTask()
        withContext(Dispatchers.IO) {
            task.read()
        }
        model.items.clear()
        model.items.addAll(task.list)
        model.liveItems.value = model.items
    }

    private inner class FatherDatabaseReadTask {
        val list = ArrayList<IpTvChannelData>()
        fun read() {
            // Rows gather in this task's list and reach model.items in a single addAll after read.
            // Rows read before an exception are still added, and the cursor is closed either way.
            var cursor: Cursor? = null
            try {
                val dbHelper = DatabaseHelper.getInstance()
                val db = dbHelper.readableDatabase
                cursor = db.rawQuery("select * from iptv_info", null)
                while (cursor.moveToNext()) {
                    // Column indexes are looked up by name on every row. getColumnIndexOrThrow
                    // throws when a column is missing, which ends the loop at the catch, so only
                    // the rows read before that are kept.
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
            } catch (exception: Exception) {
                exception.toString()
            } finally {
                cursor?.close()
            }
        }
    }
}
