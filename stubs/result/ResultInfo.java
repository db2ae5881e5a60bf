// Stand-in for Play services' ConnectionResult: a status code and an optional resolution.
package result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public class ResultInfo extends ParcelableBase {
    public final int statusCode;
    public final PendingIntent resolution;

    public ResultInfo(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids differ from Play services' ConnectionResult, which writes a version code as
        // field 1, the status code as 2, the resolution as 3 and a message as 4.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(statusCode);
        ParcelWriter.writeParcelable(dest, 2, resolution, flags, false);
        ParcelWriter.finishObject(dest, start);
    }

    public static final Parcelable.Creator<ResultInfo> CREATOR = new Parcelable.Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            int statusCode = 0;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 1: statusCode = SafeParcelReader.p(parcel, header); break;
                    case 2: resolution = SafeParcelReader.d(parcel, header, PendingIntent.CREATOR); break;
                    default: SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.j(parcel, end);
            return new ResultInfo(statusCode, resolution);
        }

        @Override
        public ResultInfo[] newArray(int size) {
            return new ResultInfo[size];
        }
    };
}
