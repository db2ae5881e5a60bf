package app.media;

/**
 * A channel of an IPTV playlist.
 */
public class IptvItem {
    public String url;
    public String logo;
    public String name;
    public String path;
}
