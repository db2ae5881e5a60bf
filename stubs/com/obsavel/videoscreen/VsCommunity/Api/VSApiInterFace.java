// Stand-in for the vendor's server client: the reply callback (request id, status 1 = success,
// reply JSON).
package com.obsavel.videoscreen.VsCommunity.Api;

public interface VSApiInterFace {
    void VideoShowActionApiCallBake(String actionId, int status, String json);
}
