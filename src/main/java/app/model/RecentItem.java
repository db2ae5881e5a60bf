package app.model;

/**
 * A row of recent_info; type 0 is a media row, 1 the ad row.
 */
public class RecentItem {
    public String album;
    public String path;
    public String name;
    public String ext;
    public String mimeType;
    public long duration;
    public int width;
    public int height;
    public int type;
    public long size;
    public long date;
}
