package callback;

/**
 * Called when the products' details (prices) have been loaded.
 */
public interface SkuDetailsCallback {
    void onSkuDetailsLoaded();
}
