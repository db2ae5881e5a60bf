// Stand-in for a Play services measurement internal: the current and the pending screen.
package measurement;

public class ScreenTracker {
    public volatile Object current;
    public Object pending;
}
