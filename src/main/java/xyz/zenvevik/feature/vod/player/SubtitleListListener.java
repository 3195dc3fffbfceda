package xyz.zenvevik.feature.vod.player;

import android.view.KeyEvent;
import android.view.View;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;

/**
 * Row listener of the two lists in PlayerDialogHost; kind 0 is the language list, any other kind
 * the online results list.
 */
public final class SubtitleListListener implements PlayerKeyListener {
    public final PlayerDialogHost host;
    public final int kind;

    public SubtitleListListener(PlayerDialogHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClicked(int position) {
        PlayerDialogHost host = this.host;
        if (!host.isActive()) {
            return;
        }
        switch (kind) {
            case 0:
                // A language row is the track itself: it is applied and the dialog closes.
                host.selectedPosition = position;
                host.listener.onItemSelected(position);
                host.dialog.dismiss();
                return;
            default: {
                if (position < 0 || position >= host.adapter.items.size()) {
                    return;
                }
                SubtitleTrack track = (SubtitleTrack) host.adapter.items.get(position);
                if (track.header) {
                    return;
                }
                // The AI-translated row stands for the language row it was built from (its id).
                if (track.ai) {
                    host.listener.onItemSelected(track.id);
                    host.dialog.dismiss();
                    return;
                }
                if (track.file == null) {
                    return;
                }
                // A null or empty name falls back to a default .srt file name.
                String fileName = track.fileName != null && !track.fileName.isEmpty() ? track.fileName : "subtitle.srt";
                // The progress stays up until the download callback runs (dismissProgress).
                host.progressShown = true;
                UiUtils.showProgressDialog(host.activity);
                RemoteApiHelper api = RemoteApiHelper.getInstance();
                String json = JsonUtils.toJson(track.file.downloadRequest(null));
                SubtitleDownloadCallback callback = new SubtitleDownloadCallback(host, host.requestId, track, host.selectedLanguage, fileName);
                RemoteApiHelper.post("subtitle/download", api.buildHeaders(), json,
                        new ChannelRequestTask(api, callback, json, 24, (byte) 0));
                return;
            }
        }
    }

    @Override
    public void onItemFocused(int position) {
        PlayerDialogHost host = this.host;
        switch (kind) {
            case 0:
                // Focusing a language shows its online results (searched after a short delay).
                host.selectedPosition = position;
                PlayerDialogHost.selectSubtitle(host, position);
                return;
            default:
                // Near the end of the list the next page is requested while more pages exist;
                // searchSubtitles skips it while a request is pending.
                if (position >= host.adapter.items.size() - 3 && host.pageIndex < host.page) {
                    host.searchSubtitles(host.pageIndex + 1);
                }
                return;
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        PlayerDialogHost host = this.host;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (kind) {
            case 0:
                // Right moves into the online results when they are shown.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && host.binding.onlineSubtitles.getVisibility() == View.VISIBLE) {
                    PlayerDialogHost.scrollToTop(host);
                    return true;
                }
                return false;
            default:
                // Left goes back to the selected language.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    host.scrollToSelected(0);
                    return true;
                }
                return false;
        }
    }
}
