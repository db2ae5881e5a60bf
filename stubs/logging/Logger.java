// Stand-in for Play services' Cast logger: named by its tag.
package logging;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
