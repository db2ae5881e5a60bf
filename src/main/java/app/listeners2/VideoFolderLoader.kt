/*
 * Queries MediaStore for external videos, newest modified first. It turns each row whose file
 * still exists on disk into a VideoItem2, groups the items by parent folder name into FolderItem
 * objects, and emits the folder list once before completing. Because it is an
 * ObservableOnSubscribe, the query runs on whichever scheduler the subscription uses.
 */
package app.listeners2

import android.content.ContentUris
import android.provider.MediaStore
import android.text.TextUtils

import com.obsavel.videoscreen.fragment.VideoFolderListFragment
import com.obsavel.videoscreen.pojo.FolderItem
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.VideoItem2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class VideoFolderLoader<T>(private val fragment: VideoFolderListFragment) : ObservableOnSubscribe<T> {
    override fun subscribe(mEmitter: ObservableEmitter<T>) {
        val list = ArrayList<FolderItem>()

        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.ALBUM,
        )

        // A fragment with no activity gives a null cursor, and then an empty folder list is
        // emitted.
        val cursor = fragment.activity?.contentResolver?.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.MediaColumns.DATE_MODIFIED + " desc"
        )

        val list2 = ArrayList<MediaItem>()

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                // Any exception in a row drops only that row and the loop goes on. One example is
                // a null column read into a non-null String.
                try {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    // The stored path is the content URI built from the row id. The DATA file path
                    // only serves the existence check and the folder name.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    val filePath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))

                    // Rows whose file is missing, or whose path makes File throw, are skipped.
                    var isExist = try {
                        File(filePath).exists()
                    } catch (e: Exception) {
                        false
                    }
                    if (!isExist) continue

                    // A path with no parent makes the !! throw, and the folder name falls back to
                    // "<unknown>".
                    val folderName = try {
                        File(filePath).parentFile!!.name
                    } catch (e: Exception) {
                        "<unknown>"
                    }

                    val video = VideoItem2()
                    video.setFolderName(folderName)
                    video.setPath(contentUri.toString())

                    video.duration = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
                    )
                    val displayName: String = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.MediaColumns.DISPLAY_NAME
                        )
                    )
                    video.setFileName(displayName)
                    video.width = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
                    )
                    video.height = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
                    )
                    val mimeType: String = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                    )
                    video.setMimeType(mimeType)
                    val title: String = video.fileName
                    // Split the file name into base name and extension
                    val strs = arrayOf("", "")
                    // Worked examples: "clip.final.mp4" gives the base "clip.final" and the type
                    // "MP4". "clip." and "clip" both leave the type empty.
                    if (!TextUtils.isEmpty(title)) {
                        val index = title.lastIndexOf(".")

                        if (index == -1) {
                            strs[0] = title
                        } else {
                            strs[0] = title.substring(0, index)
                            if (index + 1 < title.length) {
                                strs[1] = title.substring(index + 1)
                            }
                        }
                    }
                    video.setFileType(strs[1].uppercase(Locale.getDefault()))
                    list2.add(video)
                } catch (e: Exception) {
                }
            }
        }
        cursor?.close()

        // The grouping key is the folder name alone, so folders with the same name in different
        // directories merge into one entry.
        val map = HashMap<String, ArrayList<MediaItem>?>()

        for (item in list2) {
            // Each list is created on the first item of its folder and appended to afterwards, so
            // files within a folder keep the date-descending order.
            if (map.containsKey(item.folderName) && map[item.folderName] != null) {
                val items = map[item.folderName]
                items?.add(item)
            } else {
                val items = ArrayList<MediaItem>()
                items.add(item)
                map[item.folderName] = items
            }
        }

        // HashMap iteration order is unspecified, so the order of the folders does not follow
        // modification date.
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value

            val folder = FolderItem()
            folder.setName(key)


            folder.setFiles(value)
            list.add(folder)
        }

        (mEmitter as ObservableEmitter<Any>).onNext(list)
        // Subscribers receive the single list emitted above and then completion.
        mEmitter.onComplete()
    }
}
