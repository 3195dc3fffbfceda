/*
 * Runs one of two deferred actions for a live playback session, picked by which constructor built
 * the task. Mode 0 re-checks a stream that is still buffering and, if the session generation has
 * not moved on, restarts playback once with the backup flag set. Mode 1 logs a completion event
 * and hands it to the session as playback error "0-0". Both read the session through the
 * listener's session field when the task runs, not when it is built.
 */
package app.live;

import xyz.dortavo.api.entity.LiveChannelEntity;

import app.live2.LivePlaybackController;

public final class BackupSwitchTask implements Runnable {
    public final int mode;
    public final PlayerListener player;
    public final int generation;
    public final LiveChannelEntity channel;

    /**
     * Argument order picks the mode: (player, generation, channel) gives mode 0, and (player,
     * channel, generation) gives mode 1.
     */
    public BackupSwitchTask(PlayerListener player, int generation, LiveChannelEntity channel) {
        this.mode = 0;
        this.player = player;
        this.generation = generation;
        this.channel = channel;
    }

    public BackupSwitchTask(PlayerListener player, LiveChannelEntity channel, int generation) {
        this.mode = 1;
        this.player = player;
        this.channel = channel;
        this.generation = generation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayerListener listener = this.player;
                int switchGeneration = this.generation;
                LiveChannelEntity channelEntity = this.channel;
                LivePlaybackSession session = listener.session;
                // A different generation means playback was restarted or switched after this task
                // was created, so the check is dropped.
                if (session.generation == switchGeneration) {
                    LivePlaybackSession session2 = listener.session;
                    // Still buffering after the first frame: retry once with the backup source
                    if (session2.buffering && session2.firstFrame && !session2.backup && !LivePlaybackController.isBackupUrlAvailable(LivePlaybackController.getAlternatePlayUrl(session2.channel))) {
                        LivePlaybackSession session3 = listener.session;
                        // Because backup is set before startPlayback, any later run of this check
                        // sees it already true and skips, so while the flag stays set the switch
                        // happens at most once.
                        session3.backup = true;
                        session3.log(4, "backup_switch", "channel=" + channelEntity.getId() + " generation=" + switchGeneration + " reason=buffering_5s");
                        listener.session.startPlayback();
                    }
                    return;
                }
                return;
            default:
                PlayerListener listener2 = this.player;
                String message = "channel=" + this.channel.getId() + " generation=" + this.generation;
                LivePlaybackSession session4 = listener2.session;
                session4.log(4, "completion", message);
                session4.onPlaybackError(this.generation, "0-0");
                return;
        }
    }
}
