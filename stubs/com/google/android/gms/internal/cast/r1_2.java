// Stand-in for a Play services cast internal (obfuscated r1_2): the feature usage reporter; a the
// event sink, b its preferences, c the client id, g the used features, h those last reported, f
// the last report time.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import logging.Logger;

public class r1_2 {
    public static final Logger i = new Logger("FeatureUsageAnalytics");
    public static final String j = "20.0.0";
    public Sink a;
    public SharedPreferences b;
    public String c;
    public long f;
    public Set<Object> g = new HashSet<>();
    public Set<Object> h = new HashSet<>();

    public interface Sink {
        void a(q0 event, q_2 type);
    }

    public static String c(String prefix, String featureId) {
        return prefix + featureId;
    }

    public String d(String featureId) {
        return c("feature_usage_timestamp_detected_feature_", featureId);
    }
}
