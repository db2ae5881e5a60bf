// Stand-in for Play services' SafeParcelReader (obfuscated member names): reads the fields of a
// SafeParcelable. Each field has an int header (id in the low 16 bits, size in the high 16 bits,
// or 0xFFFF and the size in the next int).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    public static class ParseException extends RuntimeException {
        /**
         * The message is kept just as given, unlike the library's ParseException, which also takes
         * the parcel and appends its data position and size.
         */
        public ParseException(String message) {
            super(message);
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    private static void expect(Parcel parcel, int header, int wanted) {
        int size = size(parcel, header);
        if (size != wanted) {
            throw new ParseException("Expected size " + wanted + " got " + size);
        }
    }

    /** Reads the object header and returns the end position of the object. */
    public static int t(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void s(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    public static void j(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }

    public static String e(Parcel parcel, int header) {
        int size = size(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) return null;
        String value = parcel.readString();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static ArrayList<String> g(Parcel parcel, int header) {
        int size = size(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) return null;
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T extends Parcelable> T d(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) return null;
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static boolean k(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static Boolean l(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) return null;
        if (size != 4) throw new ParseException("Expected size 4 got " + size);
        return parcel.readInt() != 0;
    }

    public static double m(Parcel parcel, int header) {
        expect(parcel, header, 8);
        return parcel.readDouble();
    }

    public static int p(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt();
    }

    public static long q(Parcel parcel, int header) {
        expect(parcel, header, 8);
        return parcel.readLong();
    }
}
