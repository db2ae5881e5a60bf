// Stand-in for Play services' LaunchOptions (obfuscated name), a SafeParcelable.
package b2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public final class f_2 extends ParcelableBase {
    public boolean relaunchIfRunning;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(relaunchIfRunning ? 1 : 0);
        ParcelWriter.finishObject(dest, start);
    }

    public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            f_2 options = new f_2();
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((header & 0xFFFF) == 2) {
                    options.relaunchIfRunning = SafeParcelReader.k(parcel, header);
                } else {
                    SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.j(parcel, end);
            return options;
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
