/*
 * A plain holder whose constructor copies eight values, in declaration order, into public mutable
 * fields; no value is checked or given a default.
 */
package app.upnp;

/**
 * The item sent to a DLNA renderer.
 */
public class RemoteItem {
    public String name;
    public String id;
    public String creator;
    /**
     * The size is a boxed Long, so it can hold null when the size is unknown.
     */
    public Long size;
    public String duration;
    public String resolution;
    public String url;
    public String mimeType;

    public RemoteItem(String name, String id, String creator, Long size, String duration,
            String resolution, String url, String mimeType) {
        this.name = name;
        this.id = id;
        this.creator = creator;
        this.size = size;
        this.duration = duration;
        this.resolution = resolution;
        this.url = url;
        this.mimeType = mimeType;
    }
}
