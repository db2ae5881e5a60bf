// Stand-in for the Miracast library's P2pConnectionChangeListener callback.
package com.obsavel.miracast.selfinterface;

/** Hears whether a Wi-Fi Direct connection came up or went down. */
public interface P2pConnectionChangeListener {
    void onConnectionChanged(boolean connected);
}
