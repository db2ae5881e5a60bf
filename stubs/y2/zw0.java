// Stand-in for Google Mobile Ads' native AdLoader builder (obfuscated y2.zw0): L3 adds the loaded
// listener, I5 sets the AdListener, q2 builds (the AdLoader takes the builder itself).
package y2;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class zw0 {
    public final String adUnitId;
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    public AdListener adListener;

    public zw0(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void L3(l4_2 listener) throws RemoteException {
        loadedListener = listener.listener;
    }

    public void I5(qv0 listener) throws RemoteException {
        adListener = listener.listener;
    }

    public zw0 q2() throws RemoteException {
        return this;
    }
}
