package com.obsavel.videoscreen.viewmodel

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import db.DBManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import db.DatabaseHelper
import app.entity.QueueItem

/**
 * Loads the rows of queue_info, keeps only items whose path can be opened as content, and
 * publishes the kept list through liveQueue.
 */
class QueueModel : ViewModel() {


    var queueItems = ArrayList<QueueItem>()
    var liveQueue = MutableLiveData<ArrayList<QueueItem>>()

    fun loadData(context: Context) {

        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                // The shared list is emptied before reloading, and the same ArrayList instance is
                // later posted, so observers always receive this one object.
                queueItems.clear()
                var _items = ArrayList<QueueItem>()

                // Any failure while reading ends the loop; rows already added to _items are still
                // checked and kept.
                var queueCursor: Cursor? = null
                try {
                    queueCursor = DatabaseHelper.getInstance().readableDatabase.rawQuery("select * from queue_info", null)
                    while (queueCursor.moveToNext()) {
                        val album = queueCursor.getString(queueCursor.getColumnIndexOrThrow("album"))
                        val path = queueCursor.getString(queueCursor.getColumnIndexOrThrow("path"))
                        val name = queueCursor.getString(queueCursor.getColumnIndexOrThrow("name"))
                        val ext = queueCursor.getString(queueCursor.getColumnIndexOrThrow("ext"))
                        val mimeType = queueCursor.getString(queueCursor.getColumnIndexOrThrow("mimeType"))
                        val duration = queueCursor.getLong(queueCursor.getColumnIndexOrThrow("duration"))
                        val width = queueCursor.getInt(queueCursor.getColumnIndexOrThrow("width"))
                        val height = queueCursor.getInt(queueCursor.getColumnIndexOrThrow("height"))

                        val qi = QueueItem()
                        qi.album = album
                        qi.path = path
                        qi.mimeType = mimeType
                        qi.name = name
                        qi.ext = ext
                        qi.duration = duration
                        qi.width = width
                        qi.height = height

                        _items.add(qi)
                    }
                } catch (ex: Exception) {
                    ex.toString()
                } finally {
                    queueCursor?.close()
                }

                //过滤不存在的文件
                val readableItems = ArrayList<QueueItem>()
                val deleteFileAbsolutePaths = ArrayList<String>()
                for (item in _items) {
                    var isContent = false
                    val contentResolver = context.contentResolver
                    var uri: Uri? = null
                    // A null or empty path leaves uri null, so the item counts as unreadable and
                    // its path is queued for deletion.
                    if (!TextUtils.isEmpty(item.path)) {
                        try {
                            uri = Uri.parse(item.path)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    if (contentResolver != null && uri != null) {
                        try {
                            // only checks that the content can be opened; the stream is released right away
                            contentResolver.openInputStream(uri)?.use { isContent = true }
                        } catch (ex: Exception) {
                        }
                    }
                    // An item is kept only when openInputStream returned a stream; a null result
                    // or an exception sends its path to deletion.
                    if (isContent) {
                        readableItems.add(item)
                    } else {
                        deleteFileAbsolutePaths.add(item.path)
                    }
                }

                // Each unreadable path is bound as the argument of the delete statement on
                // queue_info.
                for (path in deleteFileAbsolutePaths) {
                    DBManage.execute("delete from queue_info where path = ?", arrayOf(path))
                }


                //过滤出存在的文件
                queueItems.addAll(readableItems)
            }

            // This runs after withContext returns, back on the main dispatcher of viewModelScope,
            // where setting a LiveData value is allowed.
            liveQueue.value = queueItems
        }


    }

}
