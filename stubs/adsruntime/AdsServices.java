// Stand-in for the Google Mobile Ads runtime under another name: ads.AdRuntime.
package adsruntime;

public class AdsServices extends ads.AdRuntime {
}
