// Stand-in for ExoPlayer's TrackGroup as the ads SDK embeds it.
package adsupport;

public class TrackGroupInfo {
    public final TrackFormat[] formats;

    public TrackGroupInfo(TrackFormat[] formats) {
        this.formats = formats;
    }
}
