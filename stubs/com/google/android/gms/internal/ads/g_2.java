// Stand-in for a Google Mobile Ads internal (obfuscated g_2): a timing event, its parameters (d),
// b adds one, c() its report line.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void b(String key, String value) {
        params.put(key, value);
    }

    public String c() {
        StringBuilder report = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (report.length() > 0) report.append('&');
            report.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return report.toString();
    }

    public Map<String, String> d() {
        return params;
    }
}
