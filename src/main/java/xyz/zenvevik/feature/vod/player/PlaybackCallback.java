/*
 * Single no-argument callback with one event hook.
 */
package xyz.zenvevik.feature.vod.player;

public interface PlaybackCallback {

    void onEvent();
}
