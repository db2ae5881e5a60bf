// Stand-in for Play services' base binder proxy under the measurement SDK's name; the same proxy
// as u0.a_2, with a one-way call.
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy extends u0.a_2 {
    public BinderProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }

    public final Parcel obtainParcel() {
        return x0();
    }

    /** A one-way call; the request is recycled. */
    public final void transact(int code, Parcel data) {
        try {
            asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
