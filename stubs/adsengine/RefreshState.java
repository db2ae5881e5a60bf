// Stand-in for a Google Mobile Ads internal: whether an ad refresh is scheduled.
package adsengine;

public class RefreshState {
    public boolean scheduled;
}
