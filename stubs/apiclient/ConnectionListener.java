// Stand-in for a Play services API client internal: a client's connection callbacks.
package apiclient;

public interface ConnectionListener {
}
