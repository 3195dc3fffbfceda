package update;

/**
 * Result of an app update download: progress in percent, the local file path on success, or a
 * message on failure.
 */
public interface UpdateListener {
    default void onProgress(int progress) {
    }

    void onComplete(String filePath);

    void onFailure(String message);
}
