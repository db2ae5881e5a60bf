// Stand-in for the measurement SDK's remote service client under another name:
// data.MeasurementService, with the context and thread check as the disconnect task reads them.
package measurement;

import android.content.Context;

import data.AnalyticsCore;

public class MeasurementServiceClient extends data.MeasurementService {
    public MeasurementServiceClient(AnalyticsCore owner) {
        super(owner);
    }

    public Context getContext() {
        return ((AnalyticsCore) owner).context;
    }

    public void checkWorkerThread() {
        checkOnWorkerThread();
    }
}
