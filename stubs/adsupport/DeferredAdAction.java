// Stand-in for a Google Mobile Ads internal: an ad action run later on a task thread.
package adsupport;

public interface DeferredAdAction {
    void perform();
}
