package app.dispatch;

public final class StringConcat {
    /** Joins two strings using a builder with the given initial capacity. */
    public static String concat(int capacity, String first, String second) {
        // The capacity only sizes the builder up front, and the builder grows if the strings need
        // more room.
        return new StringBuilder(capacity).append(first).append(second).toString();
    }
}
