// Stand-in for Play services' MediaLoadRequestData (obfuscated name).
package b2;

import com.google.android.gms.cast.MediaInfo;

public final class h_2 {
    public final MediaInfo mediaInfo;
    public final Object queueData;
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;
    public final long requestId;

    public h_2(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime,
            double playbackRate, long[] activeTrackIds, Object customData, String credentials,
            String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.requestId = requestId;
    }
}
