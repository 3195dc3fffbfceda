package app.callback;

/**
 * Outcome of an update check: a result object, or an error message.
 */
public interface UpdateListener {
    void onResult(Object result);

    void onError(String message);
}
