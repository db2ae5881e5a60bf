// Stand-in for a Google Mobile Ads internal (obfuscated b_2): the CSI reporter; a is its queue of
// events, b its common parameters. Nothing is sent from here: a report is logged.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class b_2 {
    public final BlockingQueue<g_2> a = new LinkedBlockingQueue<>();
    public final Map<String, String> b = new LinkedHashMap<>();

    public Map<String, String> a(Map<String, String> common, Map<String, String> event) {
        Map<String, String> merged = new LinkedHashMap<>(common);
        merged.putAll(event);
        return merged;
    }

    public void b(Map<String, String> params, String report) {
        Log.d("Ads", "CSI " + params + " " + report);
    }
}
