/*
 * Runs a media search when the keyboard's search action fires. The typed text becomes a substring
 * match on display names in the shared video, image or audio store, chosen by the activity's
 * searchType. For each cursor row it builds the content URI from the id, keeps the row only if
 * that URI can be opened, copies the columns into a new item and appends it to activity.items. The
 * list is cleared before querying and the adapter is notified afterwards, so earlier results are
 * replaced rather than merged, and a query that returns no cursor leaves an empty list.
 */
package app.listeners

import android.content.ContentUris
import android.provider.MediaStore
import android.view.KeyEvent
import android.widget.TextView
import com.obsavel.videoscreen.pojo.MusicItem
import com.obsavel.videoscreen.pojo.PictureData
import com.obsavel.videoscreen.pojo.VideoItem2
import com.obsavel.videoscreen.activity.SearchActivity
import java.util.Locale

/**
 * Holds the activity whose items, adapter, searchType and contentResolver this listener reads and
 * writes.
 */
class SearchEditorActionListener(val activity: SearchActivity) : TextView.OnEditorActionListener {

    /**
     * Any actionId other than 3 changes nothing, yet the method still returns true in every case,
     * so every editor action is reported as consumed.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 3 is the IME "search" action
        if (actionId == 3) {
            // Read once so that all three branches search the same text; an empty field gives the
            // pattern "%%", which matches any non-null name.
            val queryText = v.text.toString()
            // searchType 0 selects videos, 1 images and 2 audio; any other value leaves items and
            // the adapter untouched.
            when (activity.searchType) {
                0 -> {
                    // Cleared before the query so that previous results vanish even if the query
                    // below yields nothing.
                    activity.items.clear()
                    // The order of this array does not matter, since every column is later looked
                    // up by name with getColumnIndexOrThrow.
                    val searchProjection = arrayOf("_id", "_display_name", "duration", "width", "height", "mime_type", "album")
                    // The text is bound as an argument, not spliced into the SQL: typing "trip"
                    // sends "%trip%", which matches "Summer trip 2.mp4" or "trip.mov". The result
                    // is null when the resolver is null or the provider returns no cursor, and
                    // then the let block below is skipped.
                    val queryCursor = activity.contentResolver?.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        searchProjection,
                        "_display_name like ?",
                        arrayOf("%$queryText%"),
                        null
                    )
                    queryCursor?.let { videoCursor ->
                        if (videoCursor.count > 0) {
                            // A cursor starts before its first row, so moveToNext both advances
                            // and reports whether a row exists.
                            while (videoCursor.moveToNext()) {
                                try {
                                    val videoId = videoCursor.getLong(videoCursor.getColumnIndexOrThrow("_id"))
                                    // With id 42 this appends "/42" to the external video URI, and
                                    // that string later becomes the item's path.
                                    val videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
                                    // only entries whose content can actually be opened are listed
                                    val canOpen = activity.contentResolver?.let { resolver ->
                                        try {
                                            // The stream is opened only as a test and use closes
                                            // it at once; a null stream counts as unopenable.
                                            resolver.openInputStream(videoUri)?.use { true } ?: false
                                        } catch (e: Exception) {
                                            false
                                        }
                                    } ?: false

                                    if (canOpen) {
                                        // The item is added only after every field is set, so a
                                        // column lookup that throws part way leaves no half-filled
                                        // item in the list.
                                        val videoItem = VideoItem2()
                                        videoItem.album = videoCursor.getString(videoCursor.getColumnIndexOrThrow("album"))
                                        videoItem.path = videoUri.toString()
                                        videoItem.duration = videoCursor.getLong(videoCursor.getColumnIndexOrThrow("duration"))
                                        videoItem.fileName = videoCursor.getString(videoCursor.getColumnIndexOrThrow("_display_name"))
                                        videoItem.width = videoCursor.getInt(videoCursor.getColumnIndexOrThrow("width"))
                                        videoItem.height = videoCursor.getInt(videoCursor.getColumnIndexOrThrow("height"))
                                        videoItem.mimeType = videoCursor.getString(videoCursor.getColumnIndexOrThrow("mime_type"))
                                        // Takes everything after the last dot, upper-cased:
                                        // "clip.final.mp4" gives "MP4", and a name with no
                                        // dot, or a null name, gives "".
                                        videoItem.ext = videoItem.fileName.orEmpty().substringAfterLast('.', "").uppercase(Locale.getDefault())
                                        activity.items.add(videoItem)
                                    }
                                } catch (ex: Exception) {
                                    // unreadable video entries are skipped silently
                                }
                            }
                        }
                        // Reached after the loop because each row's failure is caught inside it.
                        videoCursor.close()
                    }
                    // Runs even when the cursor was null, so the adapter redraws the emptied list.
                    activity.adapter?.notifyDataSetChanged()
                }
                1 -> {
                    activity.items.clear()
                    // Images carry no duration or size here; the folder name comes from
                    // bucket_display_name and is stored as album.
                    val searchProjection = arrayOf("_id", "_display_name", "mime_type", "bucket_display_name")
                    val queryCursor = activity.contentResolver?.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        searchProjection,
                        "_display_name like ?",
                        arrayOf("%$queryText%"),
                        null
                    )
                    queryCursor?.let { imageCursor ->
                        if (imageCursor.count > 0) {
                            while (imageCursor.moveToNext()) {
                                try {
                                    val imageId = imageCursor.getLong(imageCursor.getColumnIndexOrThrow("_id"))
                                    val imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
                                    val canOpen = activity.contentResolver?.let { resolver ->
                                        try {
                                            resolver.openInputStream(imageUri)?.use { true } ?: false
                                        } catch (e: Exception) {
                                            false
                                        }
                                    } ?: false

                                    if (canOpen) {
                                        val imageItem = PictureData()
                                        imageItem.path = imageUri.toString()
                                        imageItem.album = imageCursor.getString(imageCursor.getColumnIndexOrThrow("bucket_display_name"))
                                        imageItem.fileName = imageCursor.getString(imageCursor.getColumnIndexOrThrow("_display_name"))
                                        imageItem.mimeType = imageCursor.getString(imageCursor.getColumnIndexOrThrow("mime_type"))
                                        imageItem.ext = imageItem.fileName.orEmpty().substringAfterLast('.', "").uppercase(Locale.getDefault())
                                        activity.items.add(imageItem)
                                    }
                                } catch (ex: Exception) {
                                    // Unlike the video branch, row failures here are logged rather
                                    // than ignored, but the row is still dropped and the loop goes
                                    // on.
                                    ex.printStackTrace()
                                }
                            }
                        }
                        imageCursor.close()
                    }
                    activity.adapter?.notifyDataSetChanged()
                }
                2 -> {
                    activity.items.clear()
                    // Audio rows get a duration and an album but no width or height.
                    val searchProjection = arrayOf("_id", "_display_name", "duration", "mime_type", "album")
                    val queryCursor = activity.contentResolver?.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        searchProjection,
                        "_display_name like ?",
                        arrayOf("%$queryText%"),
                        null
                    )
                    queryCursor?.let { audioCursor ->
                        if (audioCursor.count > 0) {
                            while (audioCursor.moveToNext()) {
                                try {
                                    val audioId = audioCursor.getLong(audioCursor.getColumnIndexOrThrow("_id"))
                                    val audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId)
                                    val canOpen = activity.contentResolver?.let { resolver ->
                                        try {
                                            resolver.openInputStream(audioUri)?.use { true } ?: false
                                        } catch (e: Exception) {
                                            false
                                        }
                                    } ?: false

                                    if (canOpen) {
                                        val audioItem = MusicItem()
                                        audioItem.path = audioUri.toString()
                                        audioItem.album = audioCursor.getString(audioCursor.getColumnIndexOrThrow("album"))
                                        audioItem.duration = audioCursor.getLong(audioCursor.getColumnIndexOrThrow("duration"))
                                        audioItem.fileName = audioCursor.getString(audioCursor.getColumnIndexOrThrow("_display_name"))
                                        audioItem.mimeType = audioCursor.getString(audioCursor.getColumnIndexOrThrow("mime_type"))
                                        audioItem.ext = audioItem.fileName.orEmpty().substringAfterLast('.', "").uppercase(Locale.getDefault())
                                        activity.items.add(audioItem)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        audioCursor.close()
                    }
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        }
        return true
    }
}
