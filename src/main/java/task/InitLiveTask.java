package task;

import app.player.PlayerUrlHelper;

import xyz.zenvevik.bridge.flutter.LivePlayerPlugin;

/**
 * Runs on the live plug-in's executor: resolves a channel's play URL off the main thread, then hands
 * it to initLivePlayer on the main thread together with the generation it was started for.
 */
public final class InitLiveTask implements Runnable {
    public final LivePlayerPlugin plugin;
    public final int channelId;
    public final String sourceUrl;
    public final int generation;

    public InitLiveTask(LivePlayerPlugin plugin, int channelId, String sourceUrl, int generation) {
        this.plugin = plugin;
        this.channelId = channelId;
        this.sourceUrl = sourceUrl;
        this.generation = generation;
    }

    @Override
    public final void run() {
        String url = PlayerUrlHelper.fetchLivePlayUrl(channelId);
        String playUrl = url != null ? url : "";
        plugin.mainHandler.post(() -> plugin.initLivePlayer(playUrl, sourceUrl, channelId, generation));
    }
}
