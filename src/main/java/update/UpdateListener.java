package update;

/**
 * Result of an app update download: the local file path on success, or a message on failure.
 */
public interface UpdateListener {
    void onComplete(String filePath);

    void onFailure(String message);

    /**
     * Download progress of the update, in percent.
     */
    void onProgress(int progress);
}
