/*
 * Holds one queued media entry as public fields with no logic, so callers set them directly and
 * any field may be left unset.
 */
package app.entity;

/**
 * A row of queue_info.
 */
public class QueueItem {
    public String album;
    public String path;
    public String name;
    public String ext;
    public String mimeType;
    public long duration;
    public int width;
    public int height;
    public String title;
    public String url;
    public String thumbnail;
    public long size;
    public String resolution;
}
