// Stand-in for Play services' CastMediaOptions, a SafeParcelable. Its parcel
// carries the class names and flags; the image picker and notification options stay in the process.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcelables.ParcelableBase;
import writer.ParcelWriter;

public final class CastMediaOptions extends ParcelableBase {
    public final String mediaIntentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final Object imagePicker;
    public final NotificationOptions notificationOptions;
    public final boolean disableRemoteControlNotification;
    public final boolean mediaSessionEnabled;

    public CastMediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName,
            Object imagePicker, NotificationOptions notificationOptions, boolean disableRemoteControlNotification,
            boolean mediaSessionEnabled) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.imagePicker = imagePicker;
        this.notificationOptions = notificationOptions;
        this.disableRemoteControlNotification = disableRemoteControlNotification;
        this.mediaSessionEnabled = mediaSessionEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 2, mediaIntentReceiverClassName, false);
        ParcelWriter.writeString(dest, 3, expandedControllerActivityClassName, false);
        ParcelWriter.writeFieldHeader(dest, 6, 4);
        dest.writeInt(disableRemoteControlNotification ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 7, 4);
        dest.writeInt(mediaSessionEnabled ? 1 : 0);
        ParcelWriter.finishObject(dest, start);
    }

    public static final Parcelable.Creator<CastMediaOptions> CREATOR = new Parcelable.Creator<CastMediaOptions>() {
        @Override
        public CastMediaOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            String receiver = null;
            String controller = null;
            boolean disable = false;
            boolean sessionEnabled = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 2: receiver = SafeParcelReader.e(parcel, header); break;
                    case 3: controller = SafeParcelReader.e(parcel, header); break;
                    case 6: disable = SafeParcelReader.k(parcel, header); break;
                    case 7: sessionEnabled = SafeParcelReader.k(parcel, header); break;
                    default: SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.j(parcel, end);
            // Image picker and notification options come back null after a parcel round trip; the
            // library writes both into the parcel, so its read copy keeps them.
            return new CastMediaOptions(receiver, controller, null, null, disable, sessionEnabled);
        }

        @Override
        public CastMediaOptions[] newArray(int size) {
            return new CastMediaOptions[size];
        }
    };
}
