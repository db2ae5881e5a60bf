// Stand-in for a Play services Cast internal: a Cast client's last known receiver state, which
// device status updates are applied to.
package castdevice;

import castsession.CastClient;
import logging.Logger;

public class RouteController {
    public static final Logger LOG = new Logger("CastClient");

    public com.google.android.gms.cast.ApplicationMetadata metadata;
    public CastClient.MediaRouteListener listener;
    public double volume;
    public boolean muted;
    public boolean firstDeviceStatusUpdate = true;
    public int activeInput = -1;
    public int standbyState = -1;
    public Object settings;
}
