// Stand-in for Google Mobile Ads' flags: whether SDK initialization is reported.
package ads;

import adsdk.Flag;

public class Flags extends adsdk.AdsFlags {
    public static final Flag<Boolean> initReportingEnabled = new Flag<>("gads:init:report_enabled", false);
}
