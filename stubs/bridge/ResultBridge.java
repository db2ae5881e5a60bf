// Stand-in for Play services' bridge from a Task to a PendingResult: the task's value goes
// through the result converter, a failure Status through the status converter.
package bridge;

import com.google.android.gms.common.api.Status;

import result.ResultHandle;

public final class ResultBridge {
    private ResultBridge() {
    }

    /** Turns the value of a finished task into the caller's result; the value is that result. */
    public static class ResultConverter {
        public Object convert(Object value) {
            return value;
        }
    }

    /** Turns the Status of a failed task into the caller's result; the Status is that result. */
    public static class StatusConverter {
        public Object convert(Status status) {
            return status;
        }
    }

    public static ResultHandle adapt(ResultHandle task, ResultConverter results, StatusConverter statuses) {
        ResultHandle adapted = new ResultHandle();
        task.setCallback(value -> adapted.setResult(value instanceof Status
                ? statuses.convert((Status) value) : results.convert(value)));
        return adapted;
    }
}
