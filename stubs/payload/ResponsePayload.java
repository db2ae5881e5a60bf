// Stand-in for Play services' ResolveAccountResponse: the account lookup's result; no account
// service is present, so it holds no account.
package payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import account.SignInAccount;
import parcelables.ParcelableBase;
import result.ResultInfo;
import writer.ParcelWriter;

public class ResponsePayload extends ParcelableBase {
    public final ResultInfo connectionResult;

    public ResponsePayload(ResultInfo connectionResult) {
        this.connectionResult = connectionResult;
    }

    public SignInAccount getAccount() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the connection result is written here and read back below, unlike Play services'
        // ResolveAccountResponse, which also carries an account accessor binder and flags.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
        ParcelWriter.finishObject(dest, start);
    }

    public static final Parcelable.Creator<ResponsePayload> CREATOR = new Parcelable.Creator<ResponsePayload>() {
        @Override
        public ResponsePayload createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            ResultInfo connectionResult = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((header & 0xFFFF) == 2) {
                    connectionResult = SafeParcelReader.d(parcel, header, ResultInfo.CREATOR);
                } else {
                    SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.j(parcel, end);
            return new ResponsePayload(connectionResult);
        }

        @Override
        public ResponsePayload[] newArray(int size) {
            return new ResponsePayload[size];
        }
    };
}
