// Stand-in for a Firebase job-dispatcher internal: a job request, its job and the dispatcher that
// runs it.
package jobs;

public class JobRequest {
    public Dispatcher dispatcher;
    public Runnable job;

    public interface Dispatcher {
        void dispatch(Runnable task);
    }
}
