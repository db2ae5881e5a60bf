// Stand-in for Play services' advertising-id client. There is no Play services here, so starting it
// fails as the real one does on such a device.
package adid;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdIdClient {
    public AdIdClient(Context context, long timeoutMillis, boolean requireGoogle, boolean cacheId) {
    }

    public void start(boolean wait) throws IOException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(1);
    }
}
