/*
 * Reads every audio entry from the shared external MediaStore collection and turns the entries
 * into a list of folders, emitted by a one-shot RxJava source. subscribe runs getFolderList
 * synchronously on whichever thread subscribes, then sends the whole list as a single onNext
 * followed by onComplete. getFolderList first builds one MusicItem for each cursor row whose file
 * still exists, then groups those items by the name of their parent directory into FolderItem
 * objects. A row that throws while being read is logged and dropped without stopping the scan.
 */
package app.listeners2

import android.content.ContentUris
import android.provider.MediaStore
import android.text.TextUtils
import com.obsavel.videoscreen.pojo.FolderItem
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.MusicItem
import com.obsavel.videoscreen.fragment.MusicFolderListFragment
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.util.Locale

class MusicFolderLoader<T>(val fragment: MusicFolderListFragment) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The unchecked cast lets a List<FolderItem> be emitted whatever T the caller chose, so
        // subscribers must expect that list type.
        emitter as ObservableEmitter<Any>
        val folders = getFolderList(fragment)
        emitter.onNext(folders)
        emitter.onComplete()
    }

    private fun getFolderList(fragment: MusicFolderListFragment): List<FolderItem> {
        val videoFolderItems = ArrayList<FolderItem>()

        val projection = arrayOf(MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.ALBUM)

        // Rows are sorted newest-modified first, so items inside each folder keep that order. A
        // fragment without an activity yields a null cursor and an empty result.
        val musicItemCursor = fragment.activity?.contentResolver?.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null, MediaStore.Video.Media.DATE_MODIFIED + " desc")


        val videoItems = ArrayList<MusicItem>()
        if (null != musicItemCursor && musicItemCursor.count > 0) {
            while (musicItemCursor.moveToNext()) {
                try {
                    val id = musicItemCursor.getLong(musicItemCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val musicItemUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                    // Declaring String makes a null path throw here, and the outer catch turns
                    // that into a skipped row.
                    val data: String = musicItemCursor.getString(musicItemCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    // Index entries whose file is gone from disk are skipped.
                    val exists = try {
                        File(data).exists()
                    } catch (e: Exception) {
                        false
                    }
                    if (!exists) {
                        continue
                    }
                    // For /storage/emulated/0/Music/a.mp3 this gives "Music". A path with no
                    // parent makes !! throw, which gives "<unknown>".
                    val folderName = try {
                        File(data).parentFile!!.name
                    } catch (ex: Exception) {
                        "<unknown>"
                    }
                    val musicItem = MusicItem()
                    musicItem.setFolderName(folderName)
                    musicItem.setUri(musicItemUri.toString())
                    val duration = musicItemCursor.getLong(musicItemCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    musicItem.duration = duration
                    val name = musicItemCursor.getString(musicItemCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    musicItem.setFileName(name)
                    val mimeType = musicItemCursor.getString(musicItemCursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                    musicItem.setMimeType(mimeType)

                    // Split the file name into base name and extension
                    val fullName = musicItem.fileName
                    val buffer = arrayOf("", "")
                    if (!TextUtils.isEmpty(fullName)) {
                        // lastIndexOf means only the final suffix counts: "mix.live.mp3" gives
                        // "MP3" after uppercasing, while "song" and "song." give an empty type.
                        val dotIndex = fullName.lastIndexOf(".")
                        if (dotIndex == -1) {
                            buffer[0] = fullName
                        } else {
                            buffer[0] = fullName.substring(0, dotIndex)
                            buffer[1] = if ((dotIndex + 1) < fullName.length) fullName.substring(dotIndex + 1) else ""
                        }
                    }
                    val fileType = buffer[1]
                    musicItem.setFileType(fileType.uppercase(Locale.getDefault()))

                    videoItems.add(musicItem)
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            }
        }
        // The cursor is closed after the loop, whether or not any rows were read.
        musicItemCursor?.close()

        // Items are keyed by the bare folder name, so two directories with the same name on
        // different paths end up in one FolderItem.
        val folderItemAmountMap = HashMap<String, ArrayList<MediaItem>>()

        for (videoItem in videoItems) {
            if (folderItemAmountMap.containsKey(videoItem.folderName) && null != folderItemAmountMap[videoItem.folderName]) {
                val folderVideoItems = folderItemAmountMap[videoItem.folderName]
                folderVideoItems?.add(videoItem)
            } else {
                val folderVideoItems = ArrayList<MediaItem>()
                folderVideoItems.add(videoItem)
                folderItemAmountMap[videoItem.folderName] = folderVideoItems
            }
        }

        // HashMap iteration leaves the order of folders unspecified, unlike the order of items
        // within each folder.
        for ((folderName, folderVideoItems) in folderItemAmountMap.entries) {
            val folderItem = FolderItem()
            folderItem.setName(folderName)
            folderItem.setItems(folderVideoItems)
            videoFolderItems.add(folderItem)
        }

        return videoFolderItems
    }
}
