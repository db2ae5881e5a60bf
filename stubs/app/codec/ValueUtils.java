// Stand-in for protobuf-lite's Internal helpers.
package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ValueUtils {
    public static final Charset charset = StandardCharsets.UTF_8;

    private ValueUtils() {
    }

    public static int hashBoolean(boolean value) {
        return value ? 1231 : 1237;
    }
}
