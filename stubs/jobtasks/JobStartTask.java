// Stand-in for a Firebase job-dispatcher internal: the task that starts a job request's job.
package jobtasks;

import jobs.JobRequest;

public class JobStartTask implements Runnable {
    public final JobRequest request;

    public JobStartTask(JobRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.job != null) {
            request.job.run();
        }
    }
}
