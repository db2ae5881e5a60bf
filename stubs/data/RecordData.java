// Stand-in for the measurement SDK's parcelled app metadata record (the fields its creator reads).
package data;

import java.util.ArrayList;

/**
 * Unlike the SDK's parcelled record, this is a plain holder that neither writes nor reads a
 * Parcel, and the constructor keeps each argument as given, unchecked.
 */
public class RecordData {
    public final String id, name, path, size, network, deviceName, content, lang;
    public final long time, duration, fileSize, seekPosition, mimeType, timestamp;
    public final boolean audio, isAd, video, enabled, isExclusive;
    public final int resolution;
    public final Boolean convertType;
    public final ArrayList<String> listTags;

    public RecordData(String id, String name, String path, String size, long time, long duration,
            String network, boolean audio, boolean isAd, long fileSize, String deviceName,
            long seekPosition, long mimeType, int resolution, boolean video, boolean enabled,
            boolean isExclusive, String content, Boolean convertType, long timestamp,
            ArrayList<String> listTags, String lang) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.time = time;
        this.duration = duration;
        this.network = network;
        this.audio = audio;
        this.isAd = isAd;
        this.fileSize = fileSize;
        this.deviceName = deviceName;
        this.seekPosition = seekPosition;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.video = video;
        this.enabled = enabled;
        this.isExclusive = isExclusive;
        this.content = content;
        this.convertType = convertType;
        this.timestamp = timestamp;
        this.listTags = listTags;
        this.lang = lang;
    }
}
