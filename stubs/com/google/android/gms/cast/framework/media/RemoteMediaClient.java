// Stand-in for Play services' RemoteMediaClient: the media channel of a Cast session. It holds
// what it was asked to load; no receiver plays it.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public class RemoteMediaClient {
    private final boolean connected;
    private MediaInfo mediaInfo;

    public RemoteMediaClient(boolean connected) {
        this.connected = connected;
    }

    /** Whether the channel reaches a receiver. */
    public boolean C() {
        return connected;
    }

    /** A request that failed at once with the given status. */
    public static g_2 x(int statusCode, String message) {
        return new g_2(statusCode);
    }

    /** Runs a request on the channel. */
    public static g_2 w(g_2 request) {
        request.run();
        return request;
    }

    void load(MediaInfo info) {
        mediaInfo = info;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
