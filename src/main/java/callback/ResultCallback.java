/*
 * Callback for async results: untyped payload on success, message on failure.
 */
package callback;

public interface ResultCallback {
    void onSuccess(Object data);
    void onFailure(String message);
}
