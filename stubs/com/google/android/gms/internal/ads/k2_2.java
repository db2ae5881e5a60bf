// Stand-in for a Google Mobile Ads internal (obfuscated k2_2): an ad loader and its listeners.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdEventListener;
import ads.Callback;

public class k2_2 implements q2_2 {
    public final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void E0(Callback<AdEventListener> action) {
        for (AdEventListener listener : listeners) {
            action.a(listener);
        }
    }
}
