// Stand-in for the Miracast library's P2pPeersChangeListener callback.
package com.obsavel.miracast.selfinterface;

/** Hears the list of Wi-Fi Direct peers found by discovery. */
public interface P2pPeersChangeListener {
    void onPeersChanged(java.util.List<com.obsavel.miracast.data.PeerInfo> peers);
}
