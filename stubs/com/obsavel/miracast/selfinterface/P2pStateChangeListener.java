// Stand-in for the Miracast library's P2pStateChangeListener callback.
package com.obsavel.miracast.selfinterface;

/** Hears Wi-Fi Direct being enabled or disabled. */
public interface P2pStateChangeListener {
    void onStateChanged(boolean enabled, int state);
}
