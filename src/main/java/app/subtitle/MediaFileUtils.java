/*
 * Builds media metadata for a path or content URI. queryMediaInfo reads the first row the
 * ContentResolver returns and copies its columns into a MediaInfo2. getMimeType turns the
 * extension of that row's display name into a MIME type through Android's MimeTypeMap. Neither
 * method returns null: a failed lookup gives an empty string or a MediaInfo2 in its default state.
 */
package app.subtitle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import player.model.MediaInfo2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MediaFileUtils {
    /**
     * Only the last path segment counts, so "/sdcard/Movies/clip.mp4" yields "mp4"; an unknown or
     * absent extension gives "" rather than null.
     */
    public static String getMimeType(String videoPath) {
        File file = new File(videoPath);
        String name = file.getName();
        String baseName;
        String extension;
        if (TextUtils.isEmpty(name)) {
            extension = "";
            baseName = "";
        } else {
            // The last dot splits name and extension: "a.b.srt" gives "srt", both "clip." and
            // "clip" give no extension, and ".srt" gives "srt".
            int dotIndex = name.lastIndexOf(".");
            if (dotIndex == -1) {
                baseName = name;
                extension = "";
            } else {
                baseName = name.substring(0, dotIndex);
                ++dotIndex;
                if (dotIndex >= name.length()) {
                    extension = "";
                } else {
                    extension = name.substring(dotIndex);
                }

            }

        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        String result;
        if (mimeType == null) {
            result = "";
        } else {
            result = mimeType;
        }
        return result;
    }

    /**
     * Returns a MediaInfo2 filled from the first row. With an empty path, a null context, no row
     * or a failed column read, it comes back as constructed, because every column is read before
     * any field is set.
     */
    public static MediaInfo2 queryMediaInfo(Context context, String videoPath) {
        MediaInfo2 localVideoMedia = new MediaInfo2();
        Cursor e = null;
        try {
            if (!TextUtils.isEmpty(videoPath) && (context != null)) {
                Uri uri = Uri.parse(videoPath);
                String KEY_DURATION = "duration";
                String KEY_SIZE = "_size";
                String KEY_MODIFIED = "date_modified";
                String KEY_DISPLAY_NAME = "_display_name";
                ContentResolver contentResolver = context.getContentResolver();

                // A null projection requests every column, so each name looked up below must be
                // present or the lookup throws into the catch.
                e = contentResolver.query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                if (e != null && e.moveToFirst()) {
                    int firstCol = e.getColumnIndexOrThrow("");
                    int nameCol = e.getColumnIndexOrThrow(KEY_DISPLAY_NAME);
                    int durationCol = e.getColumnIndexOrThrow(KEY_DURATION);
                    int sizeCol = e.getColumnIndexOrThrow(KEY_SIZE);
                    int modifyCol = e.getColumnIndexOrThrow(KEY_MODIFIED);
                    long firstValue = e.getLong(firstCol);
                    String displayName = e.getString(nameCol);
                    long duration = e.getLong(durationCol);
                    long size = e.getLong(sizeCol);
                    long modifyTime = e.getLong(modifyCol);
                    localVideoMedia.path = videoPath;
                    localVideoMedia.displayName = displayName;
                    localVideoMedia.duration = duration;
                    localVideoMedia.modifiedTime = modifyTime;
                    localVideoMedia.mimeType = getMimeType(displayName);
                    localVideoMedia.size = size;
                    localVideoMedia.rowKey = String.valueOf(firstValue);
                    // The modification time is taken as seconds and multiplied by 1000 into
                    // milliseconds before it is formatted in the default locale.
                    localVideoMedia.dateText = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Long.valueOf(modifyTime * 1000L));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (e != null) {
                e.close();
            }
        }

        return localVideoMedia;
    }
}
