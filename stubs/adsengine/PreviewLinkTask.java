// Stand-in for a Google Mobile Ads internal: a request to link this device for in-app preview.
package adsengine;

import android.content.Context;

public class PreviewLinkTask {
    public Context context;
    public String linkId;
    public String token;
}
