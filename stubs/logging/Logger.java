// Stand-in for Play services' Cast logger: named by its tag; a and debug log a message.
package logging;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        android.util.Log.d(tag, message);
    }

    public void debug(String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }
}
