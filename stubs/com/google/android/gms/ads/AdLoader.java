// Stand-in for Google Mobile Ads' AdLoader, built from the native loader builder (y2.zw0).
// loadAd loads nothing and reports no fill to the builder's AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import y2.zw0;

public class AdLoader {
    public final Context context;
    public final zw0 builder;

    public AdLoader(Context context, zw0 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(() -> {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(NoFill.ERROR_CODE_NO_FILL);
            }
        });
    }
}
