// Stand-in for a Play services measurement internal: the app went to the background at eventTime.
package measurement;

public class BackgroundTransitionTask {
    public ActivityStateMonitor monitor;
    public long eventTime;
    public long elapsedTime;
}
