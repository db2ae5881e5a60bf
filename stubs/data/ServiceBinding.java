// Stand-in for the measurement SDK's remote service interface.
package data;

public interface ServiceBinding {
}
