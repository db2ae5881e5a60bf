// Stand-in for a Google Mobile Ads internal: an ad presenter and the listener it updates.
package adsengine;

public class AdPresenter {
    public boolean destroyed;
    public Listener listener;

    public interface Listener {
        void update(AdPresenter presenter);
    }
}
