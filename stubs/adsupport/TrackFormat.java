// Stand-in for ExoPlayer's Format as the ads SDK embeds it: a track's MIME type.
package adsupport;

public class TrackFormat {
    public final String sampleMimeType;

    public TrackFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
