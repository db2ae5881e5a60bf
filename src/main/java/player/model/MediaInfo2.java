/*
 * Holds one media item of the player's list and moves it between components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * calls that constructor. Adding or moving a field therefore means changing both methods the same
 * way. Most getters return path, so the path is the key for playing, saved positions and, unless
 * an id is set, lookup. shareVideo shares a path either as a Uri or as a File.
 */
package player.model;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import app.subtitle.ShareUtils;

/**
 * A video or picture of the player's list. It travels in intents and fragment arguments, so it is
 * Parcelable; the Uri is left out of JSON snapshots.
 */
public class MediaInfo2 implements Parcelable {
    public String path;
    /**
     * The Parcel still carries the Uri: writeParcelable writes it and readParcelable reads it back
     * with Uri's class loader.
     */
    public transient Uri uri;
    /**
     * Starts as an empty string for items built with the no-argument constructor. A Parcel can
     * still bring back null if null was written.
     */
    public String mimeType = "";
    public String name;
    public String title;
    public String data;
    public String extra;
    public boolean isCurrent;
    public boolean downloadable;
    public String id;
    public String videoId;
    public String album;
    public String videoPath;
    public String type;
    public boolean fromDownload;
    public long size;
    public long lastModified;
    public String date;
    public long duration;
    public String localPath;
    public String displayName;
    public long modifiedTime;
    public String rowKey;
    public String dateText;

    public MediaInfo2() {
    }

    protected MediaInfo2(Parcel in) {
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        name = in.readString();
        title = in.readString();
        data = in.readString();
        extra = in.readString();
        // Booleans travel as ints, and any non-zero value reads back as true.
        isCurrent = in.readInt() != 0;
        downloadable = in.readInt() != 0;
        id = in.readString();
        videoId = in.readString();
        album = in.readString();
        videoPath = in.readString();
        type = in.readString();
        fromDownload = in.readInt() != 0;
        size = in.readLong();
        lastModified = in.readLong();
        date = in.readString();
        duration = in.readLong();
        localPath = in.readString();
        displayName = in.readString();
        modifiedTime = in.readLong();
        rowKey = in.readString();
        dateText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // A null Uri is written as a null marker and read back as null.
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(data);
        dest.writeString(extra);
        dest.writeInt(isCurrent ? 1 : 0);
        dest.writeInt(downloadable ? 1 : 0);
        dest.writeString(id);
        dest.writeString(videoId);
        dest.writeString(album);
        dest.writeString(videoPath);
        dest.writeString(type);
        dest.writeInt(fromDownload ? 1 : 0);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        dest.writeString(date);
        dest.writeLong(duration);
        dest.writeString(localPath);
        dest.writeString(displayName);
        dest.writeLong(modifiedTime);
        dest.writeString(rowKey);
        dest.writeString(dateText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<MediaInfo2> CREATOR = new Creator<MediaInfo2>() {
        @Override
        public MediaInfo2 createFromParcel(Parcel in) {
            return new MediaInfo2(in);
        }

        @Override
        public MediaInfo2[] newArray(int size) {
            return new MediaInfo2[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getPlayPath() {
        return path;
    }

    /** The list finds the current item by its path, so the id is the path unless one was given. */
    public String getId() {
        return id != null ? id : path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getVideoPath() {
        return path;
    }

    /** The saved play position is stored and read under the path. */
    public String getPositionKey() {
        return path;
    }

    public static void shareVideo(Activity activity, String path) {
        if (path == null) return;
        if (Uri.parse(path).getScheme() != null) {
            ShareUtils.shareUri(activity, Uri.parse(path), "video/*", null);
        } else {
            ShareUtils.shareFile(activity, new File(path), "video/*", null);
        }
    }
}
