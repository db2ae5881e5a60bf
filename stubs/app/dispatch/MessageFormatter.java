// Stand-in for R8's string-concatenation helper: joins the parts in a builder of the given
// capacity.
package app.dispatch;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
