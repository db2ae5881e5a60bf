// Stand-in for a Google Mobile Ads internal (obfuscated y2.qv0): wraps an AdListener.
package y2;

import com.google.android.gms.ads.AdListener;

public class qv0 {
    public final AdListener listener;

    public qv0(AdListener listener) {
        this.listener = listener;
    }
}
