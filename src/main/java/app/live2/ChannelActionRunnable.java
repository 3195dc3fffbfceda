package app.live2;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveHistoryTask;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;

/**
 * Runnable for live view actions.
 */
public final class ChannelActionRunnable implements Runnable {

    /**
     * 0 hides the controls. Any other value writes a history entry for the current channel.
     */
    public final int kind;
    public final LivePlaybackController owner;

    public ChannelActionRunnable(LivePlaybackController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.hideControls();
                return;
            default:
                // records the current channel in the watch history
                // The timestamp is in epoch seconds, cast to int. currentChannel must not be null
                // here, or the first getter throws.
                LiveHistory history = new LiveHistory(
                        null,
                        owner.currentChannel.getId(),
                        owner.currentChannel.getName(),
                        owner.currentChannel.getLogo(),
                        owner.currentChannel.getCategoryId(),
                        null,
                        owner.currentChannel.getExtra(),
                        null,
                        LivePlaybackController.getDefaultPlayUrl(owner.currentChannel),
                        (int) (System.currentTimeMillis() / 1000L),
                        PreferenceStore.getInstance().getString("flutter.selectRoles", ""),
                        DateUtils.nowTimestamp(),
                        owner.currentChannel.getIsPremium(),
                        owner.currentChannel.getIsIptv(),
                        "",
                        owner.currentChannel.getBackupTurboUrl(),
                        owner.currentChannel.getEpgUrl(),
                        owner.currentChannel.getProtocol(),
                        owner.currentChannel.getCategoryProperty()
                );
                LiveRecordManager database = LiveRecordManager.getInstance();
                // The write runs through LiveRecordManager.execute rather than directly on the calling
                // thread.
                database.execute(new LiveHistoryTask(database, history, 1));
                return;
        }
    }
}
