// Stand-in for Play services' PendingResult/Task: a result that arrives once and goes to the
// callback set on it, whichever comes first. A failure arrives as a Status.
package result;

public class ResultHandle {
    public interface Callback {
        void onResult(Object result);
    }

    private boolean done;
    private Object result;
    private Callback callback;

    public void setResult(Object value) {
        Callback target;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            target = callback;
        }
        if (target != null) target.onResult(value);
    }

    public void setCallback(Callback target) {
        Object value;
        synchronized (this) {
            callback = target;
            if (!done) return;
            value = result;
        }
        target.onResult(value);
    }
}
