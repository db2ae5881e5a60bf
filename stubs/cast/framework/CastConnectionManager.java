// Stand-in for the connection side of Play services' CastSession: the controller stub that the
// framework calls, the holder of the session's Cast client, the connection state it reports and
// the outcome of join and launch requests.
package cast.framework;

import android.util.Log;

import castinternal.CastClientHolder;

public class CastConnectionManager {
    public CastClientHolder clientHolder;
    public int connectionState;

    public CastConnectionManager(CastClientHolder clientHolder) {
        this.clientHolder = clientHolder;
    }

    public static void setConnectionState(CastConnectionManager manager, int state) {
        manager.connectionState = state;
    }

    public final class ConnectionControllerStub extends CastConnectionControllerStub {
        public final CastConnectionManager manager = CastConnectionManager.this;
    }

    /** Logs the outcome of the named request. */
    public final class OperationCallback implements result.ResultHandle.Callback {
        public final String operation;

        public OperationCallback(String operation) {
            this.operation = operation;
        }

        @Override
        public void onResult(Object result) {
            Log.d("CastConnectionManager", operation + ": " + result);
        }
    }
}
