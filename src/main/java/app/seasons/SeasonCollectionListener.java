/*
 * Handles a click in a season list. It moves the adapter's selection to the clicked season, then
 * reloads the shared episode list for that season's number through SeasonUtils.loadEpg.
 */
package app.seasons;

import android.app.Activity;
import android.view.View;

import app.vod.PlayedEpisodeAdapter;
import app.vod.SeasonAdapter;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.view.list.OnItemListener;

public final class SeasonCollectionListener implements OnItemListener {
    public final SeasonAdapter adapter;
    public final List episodes;
    public final int kind;
    public final List seasons;
    public final Activity activity;
    public final PlayedEpisodeAdapter callback;

    public SeasonCollectionListener(SeasonAdapter adapter, ArrayList episodes, int kind, List seasons, Activity activity, PlayedEpisodeAdapter callback) {

        this.adapter = adapter;
        this.episodes = episodes;
        this.kind = kind;
        this.seasons = seasons;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        int oldSelected = this.adapter.selectedPosition;
        this.adapter.selectedPosition = position;
        // Both rows are refreshed so the old one loses its highlight and the new one gains it;
        // moving from 2 to 0 rebinds rows 2 and 0 only.
        this.adapter.notifyItemChanged(oldSelected);
        this.adapter.notifyItemChanged(position);
        (this.episodes).clear();
        SeasonUtils.loadEpg(this.kind, ((SeasonCollectionBeaEntity) this.seasons.get(position)).getSeasonNumber(), this.activity, this.episodes, this.callback);
    }
}
