// Stand-in for a Play services Cast internal: its null-safe equality helper.
package castdevice;

import java.util.Objects;

public final class CastUtils {
    private CastUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
