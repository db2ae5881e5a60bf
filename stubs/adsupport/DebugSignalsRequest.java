// Stand-in for a Google Mobile Ads internal: a request to link this device for debug signals.
package adsupport;

import android.content.Context;

public class DebugSignalsRequest {
    public Context context;
    public String adUnitId;
    public String deviceId;
    public String linkCode;
}
