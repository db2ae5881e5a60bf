// Stand-in for Google Mobile Ads' AdLoader (obfuscated j1.c), built from the native loader
// builder (y2.zw0). a(AdRequest) loads nothing and reports no fill to the builder's AdListener.
package j1;

import android.content.Context;

import y2.zw0;

public class c_2 {
    public final Context context;
    public final zw0 builder;

    public c_2(Context context, zw0 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(d_2 request) {
        NoFill.report(() -> {
            if (builder.adListener != null) {
                builder.adListener.d(NoFill.ERROR_CODE_NO_FILL);
            }
        });
    }
}
