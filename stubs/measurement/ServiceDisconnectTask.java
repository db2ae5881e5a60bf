// Stand-in for a Play services measurement internal: the task that reports the service as gone.
package measurement;

public class ServiceDisconnectTask {
    public MeasurementServiceClient client;
}
