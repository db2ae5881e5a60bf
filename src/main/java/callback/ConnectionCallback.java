package callback;

/**
 * The billing client's connection state.
 */
public interface ConnectionCallback {
    void onConnected();

    void onDisconnected();
}
