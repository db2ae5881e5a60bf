// Stand-in for a Play services API client internal: a connection and its listener.
package apiclient;

public class ClientConnection {
    public ConnectionListener listener;
}
