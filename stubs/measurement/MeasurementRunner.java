// Stand-in for a Play services measurement internal: a runner with its pending task.
package measurement;

public class MeasurementRunner {
    public volatile Runnable pending;
}
