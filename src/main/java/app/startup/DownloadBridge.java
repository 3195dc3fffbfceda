/*
 * Connects the download manager to three services: deletion goes to IptvSdk, URL lookup to the
 * static Clientgosdk call, and subtitle loading to the dialog holder.
 */
package app.startup;

import clientgosdk.Clientgosdk;

import app.presenter.ActionDispatcher;
import app.sdk.IptvSdk;

import xyz.dortavo.api.media.DialogHolder;
import xyz.dortavo.download.DownloadManager;

public final class DownloadBridge implements DownloadManager.ApiBridge {
    @Override
    public final void deleteDownloadData(String downloadKey) {
        IptvSdk.getInstance().deleteDownload(downloadKey);
    }

    @Override
    public final String getDownloadUrl(String id, String param) {
        IptvSdk.getInstance().getClass();
        return Clientgosdk.getDownloadUrl(id, param);
    }

    @Override
    public final void getSubtitles(int videoId, DownloadManager.SubtitleCallback subtitleCallback) {
        // The download manager's callback is wrapped in an ActionDispatcher of kind 21 before
        // loading starts.
        DialogHolder.getInstance().loadSubtitles(videoId, new ActionDispatcher(subtitleCallback, 21));
    }
}
