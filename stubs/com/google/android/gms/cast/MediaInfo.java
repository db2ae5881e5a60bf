// Stand-in for Play services' MediaInfo: what a Cast receiver is asked to play.
package com.google.android.gms.cast;

import java.util.List;

public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final long UNKNOWN_DURATION = -1L;

    public final String contentId;
    /** Stream type. */
    public int i;
    /** MIME type. */
    public String j;
    /** Metadata. */
    public MediaMetadata k;
    /** Duration in ms. */
    public long l;
    public final String contentUrl;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata,
            long streamDuration, List<?> mediaTracks, Object textTrackStyle, String customData,
            List<?> adBreaks, List<?> adBreakClips, String entity, Object vmapAdsRequest,
            long startAbsoluteTime, String atvEntity, String contentUrl) {
        // Keeps only id, stream type, content type, metadata, duration and URL; the library's
        // MediaInfo keeps the other arguments too.
        this.contentId = contentId;
        this.i = streamType;
        this.j = contentType;
        this.k = metadata;
        this.l = streamDuration;
        this.contentUrl = contentUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return k;
    }
}
