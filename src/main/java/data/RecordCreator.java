package data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * RecordCreator is a Parcelable.Creator implementation for the {@link RecordData} class.
 * It creates instances of RecordData from a Parcel.
 */
public final class RecordCreator implements Parcelable.Creator {

    /**
     * Deserializes a {@link RecordData} instance from a given {@link Parcel}.
     *
     * @param parcel The {@link Parcel} containing the serialized data.
     * @return A deserialized {@link RecordData} instance.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Position in the parcel where the object's fields end
        int parcelSize = SafeParcelReader.t(parcel);

        long time = 0L;
        long duration = 0L;
        long seekPosition = 0L;
        long mimeType = 0L;
        long timestamp = 0L;
        String id = null;
        String name = null;
        String path = null;
        String size = null;
        String network = null;
        String deviceName = null;
        String content = null;
        Boolean convertType = null;
        ArrayList<String> listTags = null;
        String lang = null;
        long fileSize = -2147483648L;
        boolean audio = true;
        boolean isAd = false;
        int resolution = 0;
        boolean video = true;
        boolean enabled = true;
        boolean isExclusive = false;

        while (parcel.dataPosition() < parcelSize) {
            int header = parcel.readInt();  // Read header which identifies field

            // The low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 2:
                    id = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    path = SafeParcelReader.e(parcel, header);
                    break;
                case 5:
                    size = SafeParcelReader.e(parcel, header);
                    break;
                case 6:
                    time = SafeParcelReader.q(parcel, header);
                    break;
                case 7:
                    duration = SafeParcelReader.q(parcel, header);
                    break;
                case 8:
                    network = SafeParcelReader.e(parcel, header);
                    break;
                case 9:
                    audio = SafeParcelReader.k(parcel, header);
                    break;
                case 10:
                    isAd = SafeParcelReader.k(parcel, header);
                    break;
                case 11:
                    fileSize = SafeParcelReader.q(parcel, header);
                    break;
                case 12:
                    deviceName = SafeParcelReader.e(parcel, header);
                    break;
                case 13:
                    seekPosition = SafeParcelReader.q(parcel, header);
                    break;
                case 14:
                    mimeType = SafeParcelReader.q(parcel, header);
                    break;
                case 15:
                    resolution = SafeParcelReader.p(parcel, header);
                    break;
                case 16:
                    video = SafeParcelReader.k(parcel, header);
                    break;
                case 17:
                    enabled = SafeParcelReader.k(parcel, header);
                    break;
                case 18:
                    isExclusive = SafeParcelReader.k(parcel, header);
                    break;
                case 19:
                    content = SafeParcelReader.e(parcel, header);
                    break;
                case 21:
                    convertType = SafeParcelReader.l(parcel, header);
                    break;
                case 22:
                    timestamp = SafeParcelReader.q(parcel, header);
                    break;
                case 23:
                    listTags = SafeParcelReader.g(parcel, header);
                    break;
                case 24:
                    lang = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.s(parcel, header);  // Skip if no matching case
                    break;
            }
        }

        // Verify that we have reached the end of the object
        SafeParcelReader.j(parcel, parcelSize);

        // Construct the RecordData instance using the read fields
        return new RecordData(id, name, path, size, time, duration, network, audio, isAd, fileSize,
                deviceName, seekPosition, mimeType, resolution, video, enabled, isExclusive, content,
                convertType, timestamp, listTags, lang);
    }

    /**
     * Creates an array of {@link RecordData} instances.
     *
     * @param arraySize The size of the array to be created.
     * @return An array of {@link RecordData} instances of the specified size.
     */
    @Override
    public final Object[] newArray(int arraySize) {
        return new RecordData[arraySize];
    }
}
