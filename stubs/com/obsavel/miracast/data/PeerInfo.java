// Stand-in for the Miracast library's Wi-Fi Direct peer record.
package com.obsavel.miracast.data;

public class PeerInfo {
    public String deviceName;
    public String macAddress;

    public PeerInfo(String deviceName, String macAddress) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
    }
}
