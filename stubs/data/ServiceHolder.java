// Stand-in for the measurement SDK's service connection of its remote service client.
package data;

public class ServiceHolder {
    public final MeasurementService service;
    public boolean connecting;

    public ServiceHolder(MeasurementService service) {
        this.service = service;
    }
}
