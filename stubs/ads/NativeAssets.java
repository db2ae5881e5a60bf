// Stand-in for a Google Mobile Ads internal: a native ad's assets and views.
package ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.internal.ads.e1_2;

public class NativeAssets {
    public e1_2 primaryWebView, secondaryWebView;
    public Object mediaContent, iconAsset, videoController, videoView, adChoicesView;
    public Object customTemplate, attribution, mediaView, extras, clickListener;
    public List<Object> imageList;
    public final Map<String, Object> imageAssets = new HashMap<>();
    public final Map<String, String> textAssets = new HashMap<>();
}
