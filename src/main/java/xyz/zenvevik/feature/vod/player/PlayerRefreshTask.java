/*
 * Small refresh jobs for a VodPlayerController, picked by kind. Kind 0 plays the matched
 * download's file and shows its name, kind 1 shows the video info title, and any other kind
 * refreshes the quality button. PlayerLoadTask posts kind 0 to the UI thread after matching a
 * download.
 */
package xyz.zenvevik.feature.vod.player;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.download.DownloadFile;

public final class PlayerRefreshTask implements Runnable {
    public final int kind;
    public final VodPlayerController player;

    public PlayerRefreshTask(VodPlayerController player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                VodPlayerController vodPlayerController = player;

                DownloadFile downloadFile = vodPlayerController.downloadFile;

                if (downloadFile != null) {
                    androidx.compose.runtime.snapshots.ScreenItemListener optionState = vodPlayerController.optionState;

                    if (optionState != null) {
                        // Playback starts only when optionState exists, yet the title is set
                        // whenever a download was matched.
                        optionState.playSource(downloadFile.getFilePath());
                    }

                    String string = vodPlayerController.downloadFile.getFileName();
                    vodPlayerController.setTitles(string, "");
                }
            }
            case 1 -> {
                VodPlayerController vodPlayerController = player;
                VideoInfoEntity videoInfo = vodPlayerController.videoInfo;
                // videoInfo must be non-null here, or this line throws.
                String title = videoInfo.getTitle();
                vodPlayerController.setTitles(title, "");
            }
            default -> player.updateQualityButton();
        }
    }
}
