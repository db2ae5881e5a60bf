// Stand-in for a Google Mobile Ads internal: a task that knows the thread running it.
package ads;

public abstract class ThreadTask {
    public volatile Thread runnerThread;

    public abstract void execute();
}
