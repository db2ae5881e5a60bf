// Stand-in for ExoPlayer's SinglePeriodTimeline as the ads SDK embeds it.
package adsupport;

public class SingleTimeline {
    public final long durationUs;
    public final boolean isSeekable;

    public SingleTimeline(long durationUs, boolean isSeekable) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
    }
}
