// Stand-in for a Google Mobile Ads internal (obfuscated q2_2): an ad loader that runs an action on
// each of its listeners.
package com.google.android.gms.internal.ads;

import ads.AdEventListener;
import ads.Callback;

public interface q2_2 {
    void E0(Callback<AdEventListener> action);
}
