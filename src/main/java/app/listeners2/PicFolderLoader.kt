/*
 * Reads every image entry from the shared external MediaStore collection and emits the entries,
 * grouped into folders, from a one-shot RxJava source. subscribe builds the whole list
 * synchronously and sends it as a single onNext followed by onComplete. getFolderList turns each
 * cursor row whose file still exists into a PictureData, then groups those by the MediaStore
 * bucket name into FolderItem objects. A row that throws while being read is logged and skipped,
 * so one bad entry does not end the scan.
 */
package app.listeners2

import android.content.ContentUris
import android.provider.MediaStore
import android.text.TextUtils
import com.obsavel.videoscreen.pojo.FolderItem
import com.obsavel.videoscreen.pojo.MediaItem
import com.obsavel.videoscreen.pojo.PictureData
import com.obsavel.videoscreen.fragment.PicFolderListFragment
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.util.Locale

class PicFolderLoader<T>(val fragment: PicFolderListFragment) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The unchecked cast lets the List<FolderItem> be emitted whatever T is.
        emitter as ObservableEmitter<Any>
        val folders = getFolderList(fragment)
        emitter.onNext(folders)
        emitter.onComplete()
    }

    private fun getFolderList(fragment: PicFolderListFragment): List<FolderItem> {
        val folderItems = ArrayList<FolderItem>()

        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )

        // Rows come newest-modified first. A detached fragment gives a null cursor and so an empty
        // list.
        val imageCursor = fragment.activity?.contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_MODIFIED + " desc"
        )

        val photoItems = ArrayList<MediaItem>()
        if (null != imageCursor && imageCursor.count > 0) {
            while (imageCursor.moveToNext()) {
                try {
                    val id = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val videoItemUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val data: String = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    // Entries whose file no longer exists on disk are dropped.
                    val exists = try {
                        File(data).exists()
                    } catch (e: Exception) {
                        false
                    }
                    if (!exists) {
                        continue
                    }
                    // Folder grouping uses the bucket display name from MediaStore rather than the
                    // path. A null value fails the non-null String type, and the row is skipped.
                    val folderPath: String = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                    val photoItem: MediaItem = PictureData()
                    photoItem.setFolderName(folderPath)
                    photoItem.setUri(videoItemUri.toString())
                    val name = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    photoItem.setFileName(name)
                    val mimeType = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                    photoItem.setMimeType(mimeType)

                    // Split the file name into base name and extension
                    val fullName = photoItem.fileName
                    val buffer = arrayOf("", "")
                    if (!TextUtils.isEmpty(fullName)) {
                        // Only the text after the last dot is kept: "IMG.edit.jpg" becomes "JPG",
                        // while "photo" and "photo." give an empty type.
                        val dotIndex = fullName.lastIndexOf(".")
                        if (dotIndex == -1) {
                            buffer[0] = fullName
                        } else {
                            buffer[0] = fullName.substring(0, dotIndex)
                            buffer[1] = if ((dotIndex + 1) < fullName.length) fullName.substring(dotIndex + 1) else ""
                        }
                    }
                    val fileType = buffer[1]
                    photoItem.setFileType(fileType.uppercase(Locale.getDefault()))

                    photoItems.add(photoItem)
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            }
        }
        // The cursor is closed after the scan, whether rows were read or not.
        imageCursor?.close()

        // Same-named buckets from different paths share one entry here.
        val folderAmountMap = HashMap<String, ArrayList<MediaItem>>()

        for (photoItem in photoItems) {
            if (folderAmountMap.containsKey(photoItem.folderName) && null != folderAmountMap[photoItem.folderName]) {
                val folderPhotos = folderAmountMap[photoItem.folderName]
                folderPhotos?.add(photoItem)
            } else {
                val folderPhotos = ArrayList<MediaItem>()
                folderPhotos.add(photoItem)
                folderAmountMap[photoItem.folderName] = folderPhotos
            }
        }

        // Folder order follows HashMap iteration and is unspecified, while photos inside a folder
        // stay in cursor order.
        for ((folderName, folderPhotos) in folderAmountMap.entries) {
            val folderItem = FolderItem()
            folderItem.setName(folderName)
            folderItem.setItems(folderPhotos)
            folderItems.add(folderItem)
        }

        return folderItems
    }
}
