// Stand-in for a measurement SDK internal: asks the remote service for the app instance id of a
// record and hands it to the waiting reference; with no remote service it wakes the waiters empty.
package castsession;

import java.util.concurrent.atomic.AtomicReference;

import data.MeasurementService;
import data.RecordData;

public class DeferredTask implements Runnable {
    public final MeasurementService service;
    public final AtomicReference<Object> result;
    public final RecordData record;

    public DeferredTask(MeasurementService service, AtomicReference<Object> result, RecordData record) {
        this.service = service;
        this.result = result;
        this.record = record;
    }

    @Override
    public void run() {
        synchronized (result) {
            result.notifyAll();
        }
    }
}
