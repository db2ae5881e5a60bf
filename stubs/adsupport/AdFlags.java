// Stand-in for Google Mobile Ads' flags under another name: adsdk.AdsFlags, with the flags the
// debug-signal and ad-shield tasks read.
package adsupport;

import adsdk.Flag;

public class AdFlags extends adsdk.AdsFlags {
    public static final Flag<String> debugSignalsUrl = new Flag<>("gads:debug_signals_url", "https://localhost/debug");
    public static final Flag<Boolean> adShieldEnabled = new Flag<>("gads:adshield:enabled", false);
}
