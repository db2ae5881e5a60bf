// Stand-in for a Google Mobile Ads deferred action under another name: adsupport.DeferredAdAction.
package adsengine;

public interface PendingAction extends adsupport.DeferredAdAction {
}
