// Stand-in for opensub4j's Response: the status line of a server answer ("200 OK" on success).
package com.github.wtekiela.opensub4j.response;

public class Response {
    private final String status;

    public Response(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Response{status='" + status + "'}";
    }
}
