// Stand-in for Google Mobile Ads' flag values under another name: adsdk.AdsConfig.
package adsengine;

public class ConfigRoots extends adsdk.AdsConfig {
}
