// Stand-in for Play services' MediaLoadRequestData.
package com.google.android.gms.cast;


public final class MediaLoadRequestData {
    public final MediaInfo mediaInfo;
    public final Object queueData;
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;
    public final long requestId;

    public MediaLoadRequestData(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime,
            double playbackRate, long[] activeTrackIds, Object customData, String credentials,
            String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        // Track ids, custom data and credentials are dropped, which the library keeps.
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.requestId = requestId;
    }
}
