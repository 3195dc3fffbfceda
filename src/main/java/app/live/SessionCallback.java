/*
 * Receives a playback session's UI updates: errors, loading, status, subscription need, playback
 * start, reset and track details.
 */
package app.live;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public interface SessionCallback {
    void onError(String error);

    void onPlaybackStarted();

    void onSubscriptionRequired();

    void onPlayerReset();

    void onTrackSelected(ITrackInfo trackInfo);

    void onTracksAvailable(String[] tracksAvailable);

    void onStatus(String status);

    void setLoading(boolean isLoading);
}
