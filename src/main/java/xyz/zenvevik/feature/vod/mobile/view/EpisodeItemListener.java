/*
 * Serves EpisodesActivity's episode list in two ways. As an IntPredicate, test reports whether the
 * episode at an index has the activity's current videoId. As an item listener, a tap copies the
 * whole list into the presenter's episodeList and sets the presenter's season. It then asks the
 * presenter's episodeSelectListener to play the tapped episode's videoId and closes the screen.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.view.list.OnItemListener;


import xyz.zenvevik.feature.vod.mobile.EpisodeSelectListener;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.dortavo.api.entity.SeriesEntity;

public final class EpisodeItemListener implements com.annimon.stream.function.IntPredicate, OnItemListener {
    public final EpisodesActivity activity;
    public final List episodes;

    public EpisodeItemListener(EpisodesActivity episodesActivity, List list) {
        this.activity = episodesActivity;
        this.episodes = list;
    }

    @Override // com.annimon.stream.function.IntPredicate
    public final boolean test(int i) {
        EpisodesActivity episodesActivity = this.activity;
        return ((SeriesEntity) this.episodes.get(i)).getVideoId() == episodesActivity.videoId;
    }

    @Override // xyz.dortavo.view.list.OnItemListener
    public final void onItemClick(View view, int position) {
        Activity activity = this.activity;
        List list = this.episodes;
        int videoId = ((SeriesEntity) list.get(position)).getVideoId();
        VideoDetailPresenter presenter = EpisodesActivity.actionHandler.presenter;
        ArrayList episodeList = presenter.episodeList;
        // The presenter's list is cleared first, so afterwards it holds exactly this listener's
        // list rather than an appended one.
        episodeList.clear();
        episodeList.addAll(list);
        // The list is non-empty here because the row was read above. The season number comes from
        // its first entry.
        presenter.setSeason(((SeriesEntity) list.get(0)).getSeasonNumber());
        EpisodeSelectListener playerCallback = presenter.episodeSelectListener;
        if (playerCallback != null) {
            // playSourceAt receives the videoId, not the row position. When no listener is set,
            // the screen still closes without playing anything.
            playerCallback.playSourceAt(videoId);
        }
        activity.finish();
    }
}
