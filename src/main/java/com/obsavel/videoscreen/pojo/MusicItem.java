package com.obsavel.videoscreen.pojo;

/**
 * A music file: duration in milliseconds.
 */
public class MusicItem extends MediaItem {
    public long duration;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
