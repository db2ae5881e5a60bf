// Stand-in for a Google Mobile Ads internal that turns on ad debug logging. With no ad service to
// ask, it turns it on locally; the returned task is already done.
package ads;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class AdDebugLogUpdater {
    public final Context context;

    public AdDebugLogUpdater(Context context) {
        this.context = context;
    }

    public Future<Void> updateEnablement() {
        synchronized (AdDebugSettings.lock) {
            AdDebugSettings.loggingEnabled = true;
        }
        return CompletableFuture.completedFuture(null);
    }
}
