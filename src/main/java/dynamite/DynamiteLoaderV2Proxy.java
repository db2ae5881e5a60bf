/*
 * Implements DynamiteLoaderV2 over an IBinder. Each method writes the context, name, version and
 * extra handle in that order and passes the Parcel to F1, code 2 for createModuleContextV2 and 3
 * for loadModuleContextV2. Each reply goes to n_2.a.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d2.n_2;

public final class DynamiteLoaderV2Proxy extends u0.a_2 implements DynamiteLoaderV2 {

  public DynamiteLoaderV2Proxy(IBinder b) {
    super(b, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);
  }

  @Override
  public final u2.a_2 createModuleContextV2(u2.a_2 context, String name, int version, u2.a_2 cursor) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    // The extra handle is written last, after the version, matching the order of the parameters.
    c3.b_2.b(parcel, cursor);
    return n_2.a(F1(2, parcel));
  }

  @Override
  public final u2.a_2 loadModuleContextV2(u2.a_2 context, String name, int version, u2.a_2 cursor) throws RemoteException {
    Parcel parcel = x0();
    c3.b_2.b(parcel, context);
    parcel.writeString(name);
    parcel.writeInt(version);
    c3.b_2.b(parcel, cursor);
    return n_2.a(F1(3, parcel));
  }
}
