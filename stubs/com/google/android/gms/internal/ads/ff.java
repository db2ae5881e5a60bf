// Stand-in for a Google Mobile Ads internal (obfuscated ff): the ad request handed to the ad
// service.
package com.google.android.gms.internal.ads;

public class ff {
}
