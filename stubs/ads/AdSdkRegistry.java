// Stand-in for Google Mobile Ads' flag values under another name: adsdk.AdsConfig.
package ads;

public class AdSdkRegistry extends adsdk.AdsConfig {
}
