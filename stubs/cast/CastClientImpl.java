// Stand-in for Play services' Cast client. Google Cast finds no device here, so no receiver is
// ever connected and every call fails with a network-error status.
package cast;

import com.google.android.gms.common.api.Status;

import result.ResultHandle;

public class CastClientImpl implements CastClient {
    public static final int NETWORK_ERROR = 7;

    public ResultHandle execute(int method, api.TaskCall call) {
        ResultHandle task = new ResultHandle();
        task.setResult(new Status(NETWORK_ERROR));
        return task;
    }
}
