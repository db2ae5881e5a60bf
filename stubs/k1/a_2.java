// Stand-in for Google Mobile Ads' AppOpenAd (obfuscated k1.a): static a(...) loads, b(Activity,
// FullScreenContentCallback) shows. Loads nothing: the load callback's a(LoadAdError) gets no fill.
package k1;

import android.app.Activity;
import android.content.Context;

import j1.NoFill;

public abstract class a_2 {
    public abstract static class a_3 {
        public void a(j1.o_2 loadAdError) {
        }

        public void b(a_2 appOpenAd) {
        }
    }

    public static void a(Context context, String adUnitId, j1.d_2 request, int orientation, a_3 callback) {
        NoFill.report(() -> callback.a(new j1.o_2(NoFill.ERROR_CODE_NO_FILL, "No fill.")));
    }

    public abstract void b(Activity activity, j1.m_2 callback);
}
