/*
 * Adds the playback length and the frame width and height to the MediaItem fields.
 */
package com.obsavel.videoscreen.pojo;

/**
 * A video: duration in milliseconds and the frame size.
 */
public class VideoItem2 extends MediaItem {
    public long duration;
    public int width;
    public int height;
    /**
     * Unlike width and height, resolution has no accessor pair, so it is read and written only as
     * a public field.
     */
    public String resolution;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
