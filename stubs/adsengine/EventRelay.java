// Stand-in for a Google Mobile Ads internal: relays an event to its listener.
package adsengine;

public class EventRelay {
    public Listener listener;

    public interface Listener {
        void onEvent();
    }
}
