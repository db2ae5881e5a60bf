// Stand-in for Play services' parcel helper under the Cast framework's name: the same helper as
// c3.b_2 (which writes the binder) and binder.ParcelSupport, with the read of a flagged Parcelable.
package castinternal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    public static int marker;

    private ParcelCodec() {
    }

    /** A Parcelable written after an int presence flag, or null when the flag is 0. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        c3.b_2.b(parcel, value);
    }
}
