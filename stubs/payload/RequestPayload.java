// Stand-in for Play services' ResolveAccountRequest: an empty SafeParcelable here, as no account service is
// present.
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public class RequestPayload extends ParcelableBase {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.finishObject(dest, ParcelWriter.beginObject(dest, 20293));
    }

    public static final Parcelable.Creator<RequestPayload> CREATOR = new Parcelable.Creator<RequestPayload>() {
        @Override
        public RequestPayload createFromParcel(Parcel parcel) {
            // Every field is skipped, so the account and other fields that Play services'
            // ResolveAccountRequest carries are dropped.
            int end = SafeParcelReader.t(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.s(parcel, parcel.readInt());
            }
            SafeParcelReader.j(parcel, end);
            return new RequestPayload();
        }

        @Override
        public RequestPayload[] newArray(int size) {
            return new RequestPayload[size];
        }
    };
}
