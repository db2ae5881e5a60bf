// Stand-in for a Google Mobile Ads internal (obfuscated e6_2): the ad error codes.
package com.google.android.gms.internal.ads;

public enum e6_2 {
    INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, APP_ID_MISSING, INVALID_AD_UNIT_ID
}
