// Stand-in for a Google Mobile Ads internal: work done for the main thread.
package ads;

import android.os.Handler;
import android.os.Looper;

public abstract class UiWorker {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void process();
}
