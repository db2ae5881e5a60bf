// Stand-in for a Play services tasks internal: runs a continuation on a finished task and passes
// the task the continuation returns on to resultTask.
package taskflow;

public class ContinuationTask implements TaskResult.SuccessListener, TaskResult.FailureListener,
        TaskResult.CanceledListener {
    public final Object continuation;
    public final TaskResult resultTask;
    public final int mode;

    public ContinuationTask(Object continuation, TaskResult resultTask, int mode) {
        this.continuation = continuation;
        this.resultTask = resultTask;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.setCanceled();
    }
}
