// Stand-in for Play services' IObjectWrapper reader (obfuscated name): reads the binder of a reply
// as an IObjectWrapper and recycles the reply.
package d2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class n_2 {
    private n_2() {
    }

    public static u2.a_2 a(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof u2.a_2) return (u2.a_2) local;
        return () -> binder;
    }
}
