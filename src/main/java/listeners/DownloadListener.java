package listeners;

/**
 * Told when the user confirms a download that was held back, for example by the Wi-Fi only
 * setting.
 */
public interface DownloadListener {

    void onDownloadRequested();
}
