// Stand-in for the gomobile binding class clientgosdk.Response of the app's Go SDK (native libgojni,
// not available). Status code (negative on a transport error), headers and body of a proxied request.
package clientgosdk;

public final class Response {
    private long statusCode;
    private String header;
    private byte[] body;

    public Response() {
    }

    public long getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }

    /** Headers as "name=value" pairs joined with ";". */
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
