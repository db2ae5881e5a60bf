// Stand-in for a Google Mobile Ads internal: told of an ad event.
package ads;

public interface AdEventListener {
    void notifyEvent();
}
