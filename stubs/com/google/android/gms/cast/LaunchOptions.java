// Stand-in for Play services' LaunchOptions, a SafeParcelable.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public final class LaunchOptions extends ParcelableBase {
    public boolean relaunchIfRunning;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only relaunchIfRunning is written; the library's LaunchOptions also carries a language,
        // which this stub lacks.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(relaunchIfRunning ? 1 : 0);
        ParcelWriter.finishObject(dest, start);
    }

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new Parcelable.Creator<LaunchOptions>() {
        @Override
        public LaunchOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            LaunchOptions options = new LaunchOptions();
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
        public LaunchOptions[] newArray(int size) {
            return new LaunchOptions[size];
        }
    };
}
