package r5;

import android.os.Bundle;

/**
 * The player module's event on the EventBus (its codes mean other things than the app's): a code and an optional Bundle.
 */
public class MessageEvent {
    public int code;
    public Bundle data;

    public MessageEvent(int code, Bundle data) {
        this.code = code;
        this.data = data;
    }

    /** The mask marks the arguments left at their defaults (2: no data). */
    public MessageEvent(int code, Bundle data, int mask) {
        this(code, (mask & 2) != 0 ? null : data);
    }
}
