// Stand-in for a Google Mobile Ads internal: the host of an ad video and its listener.
package ads;

import com.google.android.gms.internal.ads.z0_2;

public class VideoPlayerHost {
    public z0_2 videoListener;
}
