/*
 * IOException that keeps an HTTP status code and message; status 404 with "Not Found" yields the
 * message "404, Not Found".
 */
package xyz.dortavo.utils;

import java.io.IOException;

public class HttpStatusException extends IOException {
    private final int statusCode;
    private final String responseMessage;
    public HttpStatusException(int statusCode, String responseMessage) {
        super(statusCode + ", " + responseMessage);
        this.statusCode = statusCode;
        this.responseMessage = responseMessage;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
