// Stand-in for the gomobile binding class clientgosdk.Request of the app's Go SDK (native libgojni,
// not available). A plain holder of the request that Clientgosdk.httpProxy sends.
package clientgosdk;

public final class Request {
    private String method;
    private String header;
    private String uri;
    private byte[] body;
    private long timeout;

    public Request() {
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /** Headers as "name=value" pairs joined with ";". */
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /** The route key, optionally followed by "?query". */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /** Timeout in milliseconds. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
