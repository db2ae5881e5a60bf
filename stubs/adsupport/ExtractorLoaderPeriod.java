// Stand-in for ExoPlayer's ExtractorMediaPeriod as the ads SDK embeds it: the state its prepare
// step reads and sets.
package adsupport;

import android.util.SparseArray;

public class ExtractorLoaderPeriod {
    public boolean released, prepared, tracksBuilt, hasAudioVideo;
    public SeekMap seekMap;
    public final SparseArray<SampleQueue> sampleQueues = new SparseArray<>();
    public final SignalCondition loadCondition = new SignalCondition();
    public boolean[] audioVideoFlags, enabledStates;
    public long durationUs;
    public TrackGroupList trackGroups;
    public Listener listener;
    public Callback callback;

    public interface SeekMap {
        long getDurationUs();

        boolean isSeekable();
    }

    public interface SampleQueue {
        TrackFormat getUpstreamFormat();
    }

    public interface Listener {
        void onSourceInfoRefreshed(SingleTimeline timeline, Object manifest);
    }

    public interface Callback {
        void onPrepared(ExtractorLoaderPeriod period);
    }
}
