/*
 * Callback that reports download progress and speed for a given type.
 */
package xyz.dortavo.download;

public interface DownloadProgressListener {
    void postDownloadData(int type, int progress, int downSpeed);
}
