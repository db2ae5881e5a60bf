/*
 * Parcelable carrier of a video's fields for the floating window. The Parcel constructor reads
 * every field in exactly the order writeToParcel writes them, with the three booleans carried as 0
 * or 1 ints. setPath and setUri keep path and uri in step: each fills the other field when that
 * field is still null.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video shown in the floating window. It travels as the extra "fVideoData".
 */
public class FloatingVideoData implements Parcelable {
    public String path;
    public String uri;
    public String name;
    public String title;
    public String extra;
    public String data;
    public String id;
    public String mimeType;
    public boolean isCurrent;
    public boolean downloadable;
    public int position;
    public String type;
    /**
     * Starts as the empty string rather than null, unlike the other String fields.
     */
    public String mediaType = "";
    public boolean fromDownload;
    public String album;
    public String currentVideo;

    public FloatingVideoData() {
    }

    /**
     * Reads must follow writeToParcel field by field. A field added to one method and not to the
     * other, or at a different place, shifts every later read.
     */
    protected FloatingVideoData(Parcel in) {
        path = in.readString();
        uri = in.readString();
        name = in.readString();
        title = in.readString();
        extra = in.readString();
        data = in.readString();
        id = in.readString();
        mimeType = in.readString();
        // Any nonzero int reads back as true; writeToParcel only ever writes 1 or 0.
        isCurrent = in.readInt() != 0;
        downloadable = in.readInt() != 0;
        position = in.readInt();
        type = in.readString();
        mediaType = in.readString();
        fromDownload = in.readInt() != 0;
        album = in.readString();
        currentVideo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(extra);
        dest.writeString(data);
        dest.writeString(id);
        dest.writeString(mimeType);
        dest.writeInt(isCurrent ? 1 : 0);
        dest.writeInt(downloadable ? 1 : 0);
        dest.writeInt(position);
        dest.writeString(type);
        dest.writeString(mediaType);
        dest.writeInt(fromDownload ? 1 : 0);
        dest.writeString(album);
        dest.writeString(currentVideo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object from a parcel, for
     * example when the extra is read back from an intent.
     */
    public static final Creator<FloatingVideoData> CREATOR = new Creator<FloatingVideoData>() {
        @Override
        public FloatingVideoData createFromParcel(Parcel in) {
            return new FloatingVideoData(in);
        }

        @Override
        public FloatingVideoData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays need.
            return new FloatingVideoData[size];
        }
    };

    /** The path to play; the uri names the same source. */
    public void setPath(String path) {
        this.path = path;
        // Fills uri only when it is unset, so a uri already set is kept: after setUri(u) and then
        // setPath(p), uri is u.toString() and path is p.
        if (uri == null) uri = path;
    }

    public void setPlayPath(String path) {
        // Another name for setPath, with the same uri fallback.
        setPath(path);
    }

    public void setUri(Uri uri) {
        // A null Uri clears uri; path is then copied from it only if path is null too, so it stays
        // null.
        this.uri = uri != null ? uri.toString() : null;
        // The mirror of setPath: after setPath(p) and then setUri(u), path stays p.
        if (path == null) path = this.uri;
    }

    public void setName(String name) { this.name = name; }
    public void setTitle(String title) { this.title = title; }
    public void setId(String id) { this.id = id; }
    public void setData(String data) { this.data = data; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
