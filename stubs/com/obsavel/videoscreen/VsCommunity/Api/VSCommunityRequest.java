// Stand-in for the vendor's server client. Its server, address and encoding are not in the tree,
// so no request is sent: each one is answered, on the main looper, with a failure status (0) and
// an empty reply.
package com.obsavel.videoscreen.VsCommunity.Api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VSCommunityRequest {
    public static final int STATUS_FAILED = 0;

    public static class Builder {
        private Object param;
        private VSApiInterFace callback;

        public Builder putParam(Object param, Context context, VSApiInterFace callback) {
            this.param = param;
            this.callback = callback;
            return this;
        }

        public void sendRequest() {
            Log.w("VSCommunity", "no vendor server: " + param.getClass().getSimpleName() + " fails");
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.VideoShowActionApiCallBake(param.getClass().getName(), STATUS_FAILED, ""));
        }
    }
}
