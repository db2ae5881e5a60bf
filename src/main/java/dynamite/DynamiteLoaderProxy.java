/*
 * Implements DynamiteLoader over an IBinder. Each method writes its arguments into a Parcel in a
 * fixed order and passes the Parcel to F1 with its own code: 2 for createModuleContext, 3 for
 * getRemoteModuleVersion, 4 for loadModuleContext, 5 for getIsolatedModuleVersion and 6 for
 * getLocalVersion. Version calls read one int from the reply and recycle it, while context calls
 * hand the reply to n_2.a.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d2.n_2;

public final class DynamiteLoaderProxy extends u0.a_2 implements DynamiteLoader {

  public DynamiteLoaderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 2);
  }

  @Override
  public final int getRemoteModuleVersion(u2.a_2 context, String name, boolean ignore) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    // The boolean is sent as the int 1 or 0. Parcel values are read back in the order they were
    // written, so this order must match the receiving side.
    parcel.writeInt(ignore ? 1 : 0);
    Parcel res = F1(3, parcel);
    int ret = res.readInt();
    // The reply is recycled only after its int has been read; using it after this line is not
    // allowed.
    res.recycle();
    return ret;
  }

  @Override
  public final u2.a_2 createModuleContext(u2.a_2 context, String name, int version) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    return n_2.a(F1(2, parcel));
  }

  @Override
  public final u2.a_2 loadModuleContext(u2.a_2 context, String name, int version) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    return n_2.a(F1(4, parcel));
  }

  @Override
  public final int getLocalVersion() throws RemoteException {
    // Sends no arguments beyond what x0 supplies.
    Parcel res = F1(6, x0());
    int version = res.readInt();
    res.recycle();
    return version;
  }

  @Override
  public final int getIsolatedModuleVersion(u2.a_2 context, String name, boolean ignore) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(ignore ? 1 : 0);
    Parcel res = F1(5, parcel);
    int version = res.readInt();
    res.recycle();
    return version;
  }
}
