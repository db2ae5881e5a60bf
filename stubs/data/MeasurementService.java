// Stand-in for the measurement SDK's remote service client: work posted before the service is
// bound waits until it is.
package data;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class MeasurementService extends Component {
    public ServiceBinding remoteService;
    private final List<Runnable> pending = new ArrayList<>();

    public MeasurementService(AnalyticsCore owner) {
        super(owner);
    }

    public AnalyticsCore.Logs getLog() {
        return ((AnalyticsCore) owner).getLog();
    }

    public boolean isConnected() {
        return remoteService != null;
    }

    public RecordData buildRecord(boolean forUpload) {
        AnalyticsCore core = (AnalyticsCore) owner;
        AppDataHelper appData = core.getAppData();
        return new RecordData(appData.appId, appData.gmpAppId, null, appData.admobAppId, 0L, 0L, null,
                false, false, 0L, null, 0L, 0L, 0, false, core.isEnabled(), forUpload, null, null,
                core.clock.currentTimeMillis(), null, null);
    }

    /**
     * Unlike the SDK's client, which starts binding when work is queued, post here only queues,
     * and queued tasks run only when flushPending is called.
     */
    public synchronized void post(Runnable task) {
        if (isConnected()) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void onServiceBound() {
        getLog().verbose.log("Remote service bound");
    }

    public void flushPending() {
        List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void disconnect() {
        remoteService = null;
    }

    public synchronized void resetConnection() {
        pending.clear();
    }

    public static void onServiceDisconnected(MeasurementService service, ComponentName name) {
        service.checkOnWorkerThread();
        if (service.remoteService != null) {
            service.remoteService = null;
            service.getLog().debug.log("Disconnected from device MeasurementService", name);
        }
    }
}
