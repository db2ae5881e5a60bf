package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved IPTV playlist (a row of iptv_info). type 0: urlPath is an http URL; otherwise it is a
 * content URI of a picked file.
 */
public class IpTvChannelData implements Parcelable {
    public int id;
    public String title;
    public String urlPath;
    public int type;

    public IpTvChannelData() {
    }

    protected IpTvChannelData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        urlPath = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(urlPath);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpTvChannelData> CREATOR = new Creator<IpTvChannelData>() {
        @Override
        public IpTvChannelData createFromParcel(Parcel in) {
            return new IpTvChannelData(in);
        }

        @Override
        public IpTvChannelData[] newArray(int size) {
            return new IpTvChannelData[size];
        }
    };
}
