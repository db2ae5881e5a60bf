// Stand-in for Play services' IObjectWrapper reader (obfuscated name): reads the binder of a reply
// as an IObjectWrapper and recycles the reply.
package d2;

import android.os.IBinder;
import android.os.Parcel;

public final class n_2 {
    private n_2() {
    }

    public static dynamic.ObjectWrapper a(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return dynamic.ObjectWrapper.Stub.asInterface(binder);
    }
}
