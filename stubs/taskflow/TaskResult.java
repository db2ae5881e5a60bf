// Stand-in for Play services' Task: completes once with a result, an exception or cancellation;
// listeners hear the outcome on their executor.
package taskflow;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class TaskResult {
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public interface CanceledListener {
        void onCanceled();
    }

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public void setResult(Object result) {
        complete(result, null, false);
    }

    /**
     * There is no null check here: Play services' task throws NullPointerException for a null
     * exception, while this one completes as a success with a null result.
     */
    public void setException(Exception e) {
        complete(null, e, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }

    private void complete(Object result, Exception e, boolean canceled) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = e;
            this.canceled = canceled;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private TaskResult listen(Executor executor, Runnable onComplete) {
        Runnable post = () -> executor.execute(onComplete);
        synchronized (this) {
            if (!complete) {
                pending.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }

    public TaskResult addOnSuccessListener(Executor executor, SuccessListener listener) {
        return listen(executor, () -> {
            synchronized (this) {
                if (canceled || exception != null) {
                    return;
                }
            }
            listener.onSuccess(result);
        });
    }

    public TaskResult addOnFailureListener(Executor executor, FailureListener listener) {
        return listen(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
    }

    public TaskResult addOnCanceledListener(Executor executor, CanceledListener listener) {
        return listen(executor, () -> {
            synchronized (this) {
                if (!canceled) {
                    return;
                }
            }
            listener.onCanceled();
        });
    }
}
