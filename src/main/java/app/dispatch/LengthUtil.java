package app.dispatch;

// Length of the string form of s plus the given offset.
public final class LengthUtil {

    /**
     * A null s counts as 4 ("null"); sumLength("ab", 3) is 5.
     */
    public static int sumLength(String s, int prefix) {
        return prefix + String.valueOf(s).length();
    }
}
