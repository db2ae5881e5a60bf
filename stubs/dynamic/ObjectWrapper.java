// Stand-in for Play services' IObjectWrapper under its full name (u2.a_2 is the short one): an
// object handed over a binder.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends u2.a_2 {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends binder.BinderStub implements ObjectWrapper {
        protected Stub() {
            super(DESCRIPTOR);
        }

        /** The local wrapper behind the binder, else a wrapper of the remote binder. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) return (ObjectWrapper) local;
            return () -> binder;
        }
    }
}
