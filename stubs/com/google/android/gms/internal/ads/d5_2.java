// Stand-in for a Google Mobile Ads internal (obfuscated d5_2): an ad listener hub; j and k hold
// listeners, z() reports a close, B(error) a failed load. Events go to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class d5_2 {
    public Object j, k;

    public void z() {
        Log.d("Ads", "ad closed");
    }

    public void B(Object error) {
        Log.d("Ads", "ad failed: " + error);
    }
}
