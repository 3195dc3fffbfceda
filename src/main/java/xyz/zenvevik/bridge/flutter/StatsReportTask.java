/*
 * Runs on the live player's main handler on behalf of a BridgeTimerTask. Kind 0 pushes the owner's
 * stats to Flutter. Any other kind sends the player's buffered and current positions as a JSON
 * body in a POST to the current play URL, but only while the player is playing.
 */
package xyz.zenvevik.bridge.flutter;

import java.util.HashMap;
import java.util.Map;

import app.sdk.IptvSdk;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.dortavo.utils.JsonUtils;

public final class StatsReportTask implements Runnable {

    public final int kind;
    public final BridgeTimerTask owner;

    public StatsReportTask(BridgeTimerTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.reportStats();
                break;
            default:
                LivePlayerPlugin livePlayerPlugin = (LivePlayerPlugin) owner.target;
                IjkVideoView ijkVideoView = livePlayerPlugin.player;
                // A missing player, or one that is not playing, sends nothing, so no request goes
                // out in those states.
                if (ijkVideoView == null || !ijkVideoView.isPlaying()) return;
                Map<String, Object> buffer_time = new HashMap<>();
                buffer_time.put("buffer_time", livePlayerPlugin.player.getBufferedPosition());
                buffer_time.put("current_time", livePlayerPlugin.player.getCurrentPosition());
                String mRawPlayUrl = livePlayerPlugin.currentUrl;
                String json_str = JsonUtils.toJson(buffer_time);
                IptvSdk.getInstance().executeRequest(mRawPlayUrl, json_str, "POST");
        }
    }

}
