// Stand-in for protobuf-lite's Utf8.DecodeUtil: decodes one UTF-8 sequence into chars.
package app.text;

import com.google.android.gms.internal.measurement.zzft;

public final class Utf8Bytes {
    private Utf8Bytes() {
    }

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    private static boolean notTrailing(byte b) {
        return b > (byte) 0xBF;
    }

    private static int trailing(byte b) {
        return b & 0x3F;
    }

    public static void decode2(byte b1, byte b2, char[] out, int position) throws zzft {
        if (b1 < (byte) 0xC2 || notTrailing(b2)) throw zzft.e();
        out[position] = (char) (((b1 & 0x1F) << 6) | trailing(b2));
    }

    public static void decode3(byte b1, byte b2, byte b3, char[] out, int position) throws zzft {
        if (notTrailing(b2) || (b1 == (byte) 0xE0 && b2 < (byte) 0xA0)
                || (b1 == (byte) 0xED && b2 >= (byte) 0xA0) || notTrailing(b3)) {
            throw zzft.e();
        }
        out[position] = (char) (((b1 & 0x0F) << 12) | (trailing(b2) << 6) | trailing(b3));
    }

    public static void decode4(byte b1, byte b2, byte b3, byte b4, char[] out, int position) throws zzft {
        if (notTrailing(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0 || notTrailing(b3) || notTrailing(b4)) {
            throw zzft.e();
        }
        int codePoint = ((b1 & 0x07) << 18) | (trailing(b2) << 12) | (trailing(b3) << 6) | trailing(b4);
        out[position] = Character.highSurrogate(codePoint);
        out[position + 1] = Character.lowSurrogate(codePoint);
    }
}
