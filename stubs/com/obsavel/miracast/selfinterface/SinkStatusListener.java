// Stand-in for the Miracast library's SinkStatusListener callback.
package com.obsavel.miracast.selfinterface;

/** Answers the sink's status after a connect; 0 means it accepted the session. */
public interface SinkStatusListener {
    void onResponse(int status);
}
