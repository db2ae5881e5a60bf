// Stand-in for the measurement SDK's IBundleReceiver: receives a Bundle.
package app.codec;

import android.os.Bundle;

public interface BundleReceiver {
    void onBundle(Bundle bundle);
}
