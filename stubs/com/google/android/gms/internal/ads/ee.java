// Stand-in for a Google Mobile Ads internal (obfuscated ee): the advertising-id loader; a its
// context, f its client, i whether it may start one.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adid.AdIdClient;

public class ee {
    public Context a;
    public volatile AdIdClient f;
    public boolean i;
}
