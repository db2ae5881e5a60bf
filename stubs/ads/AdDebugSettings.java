// Stand-in for a Google Mobile Ads internal: whether ad debug logging is on, and its lock.
package ads;

public final class AdDebugSettings {
    public static final Object lock = new Object();
    public static boolean loggingEnabled;

    private AdDebugSettings() {
    }
}
