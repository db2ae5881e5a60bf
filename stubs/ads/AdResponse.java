// Stand-in for a Google Mobile Ads internal: the ad service's answer to a request, by status code.
package ads;

public class AdResponse {
    public final int statusCode;

    public AdResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
