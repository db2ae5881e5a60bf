// Stand-in for Play services' MediaMetadata.
package com.google.android.gms.cast;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
    public static final String KEY_ALBUM_TITLE = "com.google.android.gms.cast.metadata.ALBUM_TITLE";
    public static final String KEY_ARTIST = "com.google.android.gms.cast.metadata.ARTIST";
    public static final int TYPE_STRING = 1;
    private static final Map<String, Integer> KEY_TYPES = new HashMap<>();

    static {
        KEY_TYPES.put(KEY_TITLE, TYPE_STRING);
        KEY_TYPES.put(KEY_SUBTITLE, TYPE_STRING);
        KEY_TYPES.put(KEY_ALBUM_TITLE, TYPE_STRING);
        KEY_TYPES.put(KEY_ARTIST, TYPE_STRING);
    }

    public final int mediaType;
    public final Bundle i = new Bundle();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Throws when a known key is used with a value of another type. */
    public static void z(String key, int type) {
        // Only four keys have a known type here; other keys pass unchecked, whereas the library
        // types many more keys.
        Integer known = KEY_TYPES.get(key);
        if (known != null && known != type) {
            throw new IllegalArgumentException("Value for " + key + " must be of another type");
        }
    }

    public String getString(String key) {
        z(key, TYPE_STRING);
        return i.getString(key);
    }
}
