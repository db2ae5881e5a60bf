package event;

/**
 * An ad event on the EventBus: 1002 an interstitial closed, 1003 a native ad loaded.
 */
public class AdEvent {
    public int code;

    public AdEvent(int code) {
        this.code = code;
    }
}
