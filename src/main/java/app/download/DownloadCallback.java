package app.download;

/**
 * Lets a download go ahead once the Wi-Fi-only prompt is confirmed.
 */
public interface DownloadCallback {
    void proceed();
}
