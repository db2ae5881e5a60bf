// Stand-in for a Play services Cast internal: a receiver's device status (volume, input, standby).
package castdevice;

public class DeviceStatus {
    public com.google.android.gms.cast.ApplicationMetadata metadata;
    public double volume = Double.NaN;
    public boolean muted;
    public double volumeStep = Double.NaN;
    public int activeInput = -1;
    public int standbyState = -1;
    public Object settings;
}
