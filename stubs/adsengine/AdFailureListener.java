// Stand-in for a Google Mobile Ads internal: told that an ad failed to load.
package adsengine;

public interface AdFailureListener {
    void onFailed(ads.AdErrors error);
}
