// Stand-in for Play services' parcel helper (obfuscated name): writes an interface's binder.
package c3;

import android.os.IInterface;
import android.os.Parcel;

public final class b_2 {
    private b_2() {
    }

    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
