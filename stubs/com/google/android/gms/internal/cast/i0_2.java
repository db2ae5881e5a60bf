// Stand-in for a Play services cast internal (obfuscated i0_2): a feature usage report.
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public class i0_2 extends l1_2 {
    public final List<Object> features = new ArrayList<>();
    public l0_2 info;

    public static l1_2.b_2 p() {
        return new l1_2.b_2(new i0_2());
    }

    public static void o(i0_2 usage, List<?> features) {
        usage.features.addAll(features);
    }

    public static void n(i0_2 usage, l0_2 info) {
        usage.info = info;
    }
}
