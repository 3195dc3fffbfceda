/*
 * Applies an episode chosen from a season list to the active player, then closes the episodes
 * screen. test checks the episode at an index against activity.searchVideoId. onResult replaces
 * the owner's episode list with this one, selects a season and reports the chosen videoId.
 */
package xyz.zenvevik.mobile.player.view;

import java.util.List;


import callback.IndexCallback;

import xyz.zenvevik.mobile.player.VideoPlayerController;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;

public final class SeasonSelectListener implements IndexCallback, com.annimon.stream.function.IntPredicate {

    public final EpisodesActivity activity;
    public final List<SeriesEntity> episodes;

    public SeasonSelectListener(EpisodesActivity activity, List<SeriesEntity> episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public boolean test(int value) {
        return this.episodes.get(value).getVideoId() == this.activity.searchVideoId;
    }

    @Override
    public void onResult(int value) {
        int videoId = this.episodes.get(value).getVideoId();
        VideoPlayerController owner = EpisodesActivity.activePlayer.owner;
        owner.episodes.clear();
        owner.episodes.addAll(this.episodes);
        // episodes must not be empty and value must be in range. The season is read from entry 0,
        // not from the chosen entry.
        owner.selectSeason(this.episodes.get(0).getSeasonNumber());
        ItemAndDialogListener iptvDao = owner.playbackStateListener;
        // The playback listener is optional; without it only the episode list and the season are
        // updated.
        if (iptvDao != null) {
            iptvDao.onEpisodeSelected(videoId);
        }
        this.activity.finish();
    }

}
