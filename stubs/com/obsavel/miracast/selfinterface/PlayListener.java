// Stand-in for the Miracast library's PlayListener callback.
package com.obsavel.miracast.selfinterface;

/** Reports the Wi-Fi Display sink's playback; positions and durations are in microseconds. */
public interface PlayListener {
    void onPlay(long durationUs);

    void onProgress(long positionUs, long durationUs);

    void onPause();

    void onResume();

    void onStop();

    void onError(int errorCode);
}
