// Stand-in for the Miracast library's P2pConnectionInfoListener callback.
package com.obsavel.miracast.selfinterface;

/** Answers the IP address of the connected Wi-Fi Display sink. */
public interface P2pConnectionInfoListener {
    void onResult(String ip);
}
