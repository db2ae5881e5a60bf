package event;

/**
 * Posted when the player starts a web item (path containing "http"): its path, name, data, extra,
 * MIME type and a 0/1 flag.
 */
public class PlayItemEvent {
    public final String path;
    public final String name;
    public final String data;
    public final String extra;
    public final String mimeType;
    public final int flag;

    public PlayItemEvent(String path, String name, String data, String extra, String mimeType, int flag) {
        this.path = path;
        this.name = name;
        this.data = data;
        this.extra = extra;
        this.mimeType = mimeType;
        this.flag = flag;
    }

    /** The floating player's form: path, name, type, a 0 extra, media type and the from-download flag. */
    public PlayItemEvent(String path, String name, String type, int extra, String mediaType, int flag) {
        this(path, name, type, String.valueOf(extra), mediaType, flag);
    }
}
