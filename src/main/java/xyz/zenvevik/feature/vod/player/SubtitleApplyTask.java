package xyz.zenvevik.feature.vod.player;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.SubtitleManager;
import xyz.dortavo.api.entity.InnerSubtitleEntity;
import xyz.dortavo.api.entity.SubtitleDownloadResult;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.view.UiUtils;

/**
 * UI-thread half of SubtitleDownloadCallback.onSuccess: the downloaded online subtitle becomes a
 * track of the player's SubtitleManager and is selected. Like the failure path (ActionRunnable
 * kind 19), the progress always goes away, and the rest happens only for the newest request while
 * the dialog is active.
 */
public final class SubtitleApplyTask implements Runnable {
    public final SubtitleDownloadCallback callback;
    public final int requestId;
    public final SubtitleDownloadResult result;
    public final SubtitleTrack track;
    public final String languageCode;
    public final String subtitleName;

    public SubtitleApplyTask(SubtitleDownloadCallback callback, int requestId, SubtitleDownloadResult result, SubtitleTrack track, String languageCode, String subtitleName) {
        this.callback = callback;
        this.requestId = requestId;
        this.result = result;
        this.track = track;
        this.languageCode = languageCode;
        this.subtitleName = subtitleName;
    }

    @Override
    public final void run() {
        PlayerDialogHost host = callback.host;
        host.dismissProgress();
        if (requestId != host.requestId || !host.isActive()) {
            return;
        }
        // A response without a link cannot be played.
        if (result == null || result.getLink() == null || result.getLink().isEmpty()) {
            UiUtils.showTip(host.activity, host.activity.getString(R.string.subtitle_download_failed));
            return;
        }
        String fileName = result.getFileName() != null && !result.getFileName().isEmpty() ? result.getFileName() : subtitleName;
        SubtitleManager manager = SubtitleManager.getInstance();
        // The file's own extension picks the parser, so no type is given. currentSubtitleId marks
        // the online track in use (the dialog's entityId next time).
        manager.entities.add(new SubtitlePlayEntity(track.title, manager.entities.size(), new InnerSubtitleEntity(fileName, result.getLink(), null)));
        manager.currentSubtitleId = track.fileId;
        manager.selectEntity(manager.entities.size() - 1);
        host.dialog.dismiss();
    }
}
