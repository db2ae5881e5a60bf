// Stand-in for Play services' ResolveAccountResponse: an empty SafeParcelable here, as no account service is
// present.
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public class ResponsePayload extends ParcelableBase {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.finishObject(dest, ParcelWriter.beginObject(dest, 20293));
    }

    public static final Parcelable.Creator<ResponsePayload> CREATOR = new Parcelable.Creator<ResponsePayload>() {
        @Override
        public ResponsePayload createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.s(parcel, parcel.readInt());
            }
            SafeParcelReader.j(parcel, end);
            return new ResponsePayload();
        }

        @Override
        public ResponsePayload[] newArray(int size) {
            return new ResponsePayload[size];
        }
    };
}
