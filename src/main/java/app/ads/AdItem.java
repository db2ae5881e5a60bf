package app.ads;

/**
 * One entry of an ad slot's channel list: the channel name and its ad unit id.
 */
public class AdItem {
    public String channel;
    public String adId;
}
