// Stand-in for a Google Mobile Ads internal (obfuscated a1_2): the ad video view and its spinner
// (i its frame, w the overlay, m the texture, v the grab bitmap, l the jank limit in ms, j a timing
// event). It plays nothing: events go to the log.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class a1_2 implements z0_2 {
    public static int y;
    public FrameLayout i;
    public g_2 j;
    public long l;
    public TextureView m;
    public boolean n, q, x;
    public Bitmap v;
    public View w;

    public void a() {
        c("surfaceDestroyed");
    }

    public void c(String event, String... params) {
        Log.d("Ads", "video event " + event);
    }

    public void g() {
        c("pause");
    }
}
