// Stand-in for a Google Mobile Ads internal: told that an ad failed to load.
package ads;

public interface LoadCallback {
    void reportFailure(AdErrors error);
}
