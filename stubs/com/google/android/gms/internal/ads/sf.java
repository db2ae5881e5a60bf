// Stand-in for a Google Mobile Ads internal (obfuscated sf): the app state monitor; j its lock, k
// foreground, l pause seen, m its listeners.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class sf {
    public final Object j = new Object();
    public boolean k, l;
    public final List<Object> m = new ArrayList<>();
}
