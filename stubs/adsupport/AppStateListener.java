// Stand-in for a Google Mobile Ads internal: told when the app goes to or leaves the background.
package adsupport;

public interface AppStateListener {
    void onAppStateChanged(boolean foreground);
}
