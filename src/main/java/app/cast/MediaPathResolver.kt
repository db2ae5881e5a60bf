/*
 * Turns a Uri into a file system path by choosing a lookup from the Uri's authority and scheme.
 * Document Uris from the external storage, downloads and media providers map to a built path or to
 * a MediaStore query. Other content Uris are queried directly, and file Uris give their own path.
 * Every query goes through queryDataColumn, which yields null on any failure.
 */
package app.cast

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object MediaPathResolver {

    /** Returns the "_data" column of the first row matching the query, or null. */
    @JvmStatic
    fun queryDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        // Only the DATA column is requested and only the first row is read, so a selection
        // matching several rows returns just one of them.
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        var cursor: Cursor? = null
        return try {
            // A null uri throws at the !! and, like any query or column error, is caught below,
            // which returns null.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                cursor.getString(columnIndex)
            } else null
        } catch (e: Exception) {
            null
        } finally {
            // The finally block closes the cursor on success, on an empty result and on an
            // exception alike.
            cursor?.close()
        }
    }

    /** Resolves a document, content or file Uri to a file system path, or null if it can't be resolved. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? = when {
        // The document check runs before the scheme branches, so document Uris, though of content
        // scheme, never reach the direct query.
        DocumentsContract.isDocumentUri(context, uri) -> when {
            "com.android.externalstorage.documents" == uri.authority -> {
                val docId = DocumentsContract.getDocumentId(uri)
                // An id like primary:Music/a.mp3 gives the external storage directory plus
                // /Music/a.mp3; any other volume gives null.
                val split = docId.split(":").toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    "${Environment.getExternalStorageDirectory()}/${split[1]}"
                } else null
            }
            "com.android.providers.downloads.documents" == uri.authority -> {
                // A document id that is not numeric gives null.
                val id = DocumentsContract.getDocumentId(uri).toLongOrNull()
                id?.let {
                    val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), it)
                    queryDataColumn(context, contentUri, null, null)
                }
            }
            "com.android.providers.media.documents" == uri.authority -> {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()

                // An id like video:17 selects the video collection and queries _id = 17; an
                // unknown type gives a null Uri, which queryDataColumn turns into null.
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }

                queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            }
            else -> null
        }
        "content".equals(uri.scheme, ignoreCase = true) -> {
            queryDataColumn(context, uri, null, null)
        }
        "file".equals(uri.scheme, ignoreCase = true) -> {
            uri.path
        }
        else -> null
    }
}
