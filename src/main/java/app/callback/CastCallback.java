package app.callback;

/**
 * The result of a command sent to a cast device.
 */
public interface CastCallback {
    void onSuccess();

    void onError(int code, String msg);
}
