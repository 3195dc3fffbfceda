/*
 * Handles the end of one subtitle download. On success, it removes the entry named by the
 * manager's downloadUrl from the SDK's downloads, clears that field and starts a worker thread
 * with the file and url. On failure, it does the same cleanup and then retries only timeout errors
 * while the activity is alive. Any other failure posts a type 3 SubtitleLoadTask to the main
 * handler, which hides the status text behind the failed text and clears the subtitle view.
 */
package xyz.zenvevik.core.player;

import androidx.emoji2.text.TripleCaptureTask;

import java.io.File;
import java.util.Locale;

import app.sdk.IptvSdk;

import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.ResultListener;

/**
 * Download callback for subtitle files
 */
public final class SubtitleDownloadCallback implements ResultListener {
    public final SubtitleManager owner;
    public final File file;
    public final String url;
    public final int retryCount;
    public final String language;
    public final String title;
    public final String path;

    public SubtitleDownloadCallback(SubtitleManager mgr, File file, String url, int retryCount, String language, String title, String path) {
        owner = mgr;
        this.file = file;
        this.url = url;
        this.retryCount = retryCount;
        this.language = language;
        this.title = title;
        this.path = path;
    }

    @Override
    public final void onSuccess(String result) {
        // downloadUrl is the key removed from the SDK, so it is read before being cleared.
        String tempPath = owner.downloadUrl;
        IptvSdk.getInstance().deleteDownload(tempPath);
        owner.downloadUrl = null;

        // The downloaded file is handled on a new thread, not on the thread that delivered this
        // result.
        Thread thread = new Thread(new TripleCaptureTask(owner, file, url, 13));
        thread.start();
    }

    @Override
    public final void onError(Exception error) {
        String errMsg = String.valueOf(error);
        // downloadUrl is read for the log before the cleanup below nulls it.
        String path = owner.downloadUrl;
        ApkInstaller.logWarning("download subtitle error: " + errMsg + ", url: " + path);

        String downloadingUrl = owner.downloadUrl;
        IptvSdk.getInstance().deleteDownload(downloadingUrl);
        owner.downloadUrl = null;

        boolean retry = false;
        // A null error, or one with no message, is never retried.
        if (error != null && error.getMessage() != null) {
            // Both spellings count, ignoring case: "Read TIMEOUT" and "connection time out" both
            // retry, while "404" does not.
            String lowerCase = error.getMessage().toLowerCase(Locale.ROOT);
            if (!lowerCase.contains("timeout")) {
                if (error.getMessage().toLowerCase(Locale.ROOT).contains("time out")) {
                    retry = true;
                }
            } else {
                retry = true;
            }
        }

        // Any failure that is not a timeout ends here, with the failure state shown on the main
        // thread.
        if (!retry) {
            owner.mainHandler.post(new SubtitleLoadTask(owner, 3));
            return;
        }

        // A timeout while the activity is gone, or one past the retry limit, ends without showing
        // the failure state.
        boolean alive = owner.isActivityAlive();
        if (alive) {
            int currentRetry = retryCount;
            // Only a count below 1 retries. With 0, the download is requested again with 1; with 1
            // or more, nothing happens.
            if (currentRetry < 1) {
                owner.downloadSubtitle(currentRetry + 1, language, this.title, this.path);
            }
        }
    }
}
