// Stand-in for the measurement SDK's receiver of the current screen's Bundle.
package app.codec;

public interface ScreenBundleReceiver extends BundleReceiver {
}
