// Stand-in for Play services' SuccessContinuation: turns a task's result into the next task.
package functions;

import taskflow.TaskResult;

public interface ResultFunction {
    TaskResult apply(Object result) throws Exception;
}
