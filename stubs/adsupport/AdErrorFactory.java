// Stand-in for Google Mobile Ads' ad-error factory under another name: ads.AdErrors.
package adsupport;

public class AdErrorFactory extends ads.AdErrors {
    private AdErrorFactory() {
        super(null, null);
    }
}
