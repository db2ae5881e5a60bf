// Stand-in for Play services' base binder proxy under the measurement SDK's name; the same proxy
// as u0.a_2, with wrapped two-way and one-way calls.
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

    /** A call; returns the reply. The request is recycled. */
    public final Parcel transactAndRead(int code, Parcel data) {
        try {
            return F1(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call whose reply holds nothing but the exception status. */
    public final void transactVoid(int code, Parcel data) {
        transactAndRead(code, data).recycle();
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
