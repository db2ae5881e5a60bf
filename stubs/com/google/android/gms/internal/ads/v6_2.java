// Stand-in for a Google Mobile Ads internal (obfuscated v6_2): the ad shield's switch; b whether
// it is on, c opened once b is known, d its event logger, a the ad request holding the context.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.ConditionVariable;

import adsupport.EventLogger;

public class v6_2 {
    public static final ConditionVariable c = new ConditionVariable();
    public static EventLogger d;
    public Request a;
    public volatile Boolean b;

    public static class Request {
        public Context a;
    }
}
