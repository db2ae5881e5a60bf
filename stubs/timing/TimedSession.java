// Stand-in for a Play services internal: a session with a pending id (-1 none) that a timeout
// completes.
package timing;

public class TimedSession {
    public static final Object LOCK = new Object();
    public long pendingId = -1L;
    public int result;

    public void complete(int code) {
        result = code;
        pendingId = -1L;
    }
}
