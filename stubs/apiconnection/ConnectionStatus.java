// Stand-in for Play services' ConnectionResult under another name: result.ResultInfo.
package apiconnection;

public class ConnectionStatus extends result.ResultInfo {
    public ConnectionStatus(int statusCode) {
        super(statusCode, null);
    }
}
