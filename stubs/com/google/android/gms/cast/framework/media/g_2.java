// Stand-in for Play services' load request of RemoteMediaClient (obfuscated name).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

public final class g_2 {
    /** 0 success, else a Cast status code (17: no channel). */
    public int statusCode;
    private final RemoteMediaClient client;
    private final MediaLoadRequestData request;

    public g_2(RemoteMediaClient client, MediaLoadRequestData request) {
        this.client = client;
        this.request = request;
    }

    g_2(int statusCode) {
        this(null, null);
        this.statusCode = statusCode;
    }

    void run() {
        if (request.mediaInfo == null) {
            statusCode = 2100;
            return;
        }
        client.load(request.mediaInfo);
        statusCode = 0;
    }
}
