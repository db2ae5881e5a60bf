// Stand-in for a Play services cast internal (obfuscated q_2): the kinds of cast log events.
package com.google.android.gms.internal.cast;

public enum q_2 {
    API_USAGE_REPORT
}
