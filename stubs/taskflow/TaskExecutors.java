// Stand-in for Play services' TaskExecutors: the executor that runs listeners on the calling
// thread.
package taskflow;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
