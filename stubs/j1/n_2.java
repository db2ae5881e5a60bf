// Stand-in for Google Mobile Ads' (pre-20) InterstitialAd (obfuscated j1.n): d setAdUnitId,
// c setAdListener, b loadAd, a isLoaded, f show. Loads nothing; every load reports no fill.
package j1;

import android.content.Context;

public class n_2 {
    public final Context context;
    public String adUnitId;
    public b_2 listener;

    public n_2(Context context) {
        this.context = context;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    public void b(d_2 request) {
        NoFill.report(() -> {
            if (listener != null) {
                listener.d(NoFill.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
