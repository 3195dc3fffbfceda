package app.bridge;

import app.sdk.IptvSdk;
import clientgosdk.Clientgosdk;

import xyz.dortavo.api.media.SubtitleRequestManager;
import xyz.dortavo.download.DownloadManager;

/**
 * Each method hands its call straight to the SDK or the subtitle request manager and adds no checks.
 */
public final class DownloadApiBridge implements DownloadManager.ApiBridge {
    @Override
    public String getDownloadUrl(String streamId, String jwt) {
        IptvSdk.getInstance();
        return Clientgosdk.getDownloadUrl(streamId, jwt);
    }

    @Override
    public void getSubtitles(int streamId, DownloadManager.SubtitleCallback callback) {
        // Results reach callback only through this wrapper.
        SubtitleRequestManager.getInstance().getSubtitles(streamId, new com.google.gson.internal.CapturedCallback(callback, 9));
    }

    @Override
    public void deleteDownloadData(String streamId) {
        IptvSdk.getInstance().deleteDownload(streamId);
    }
}
