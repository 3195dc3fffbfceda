package com.google.android.gms.internal.pal;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import app.episode.SeasonUi;
import app.runnable.PlayedEpisodeAdapter;
import app.runnable.SeasonAdapter;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * The app's season tab listener of the series download dialog (app.episode.SeasonDialogSetup). The
 * caller fills the fields after construction; kind 0 is the only kind the app builds.
 */
public final class SeasonTabListener implements OnItemListener {
    public final int kind;
    /** Series id the episodes are loaded for. */
    public int seriesId;
    /** The season tabs (app.runnable.SeasonAdapter). */
    public Object seasonTabs;
    /** Episode list shown in the grid; refilled for each season. */
    public ArrayList episodes;
    /** The seasons (SeasonCollectionBeaEntity), in tab order. */
    public ArrayList seasons;
    public Activity activity;
    /** The episode grid's adapter, refreshed when the load ends. */
    public PlayedEpisodeAdapter episodeAdapter;

    public SeasonTabListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        SeasonAdapter seasonAdapter = (SeasonAdapter) seasonTabs;
        int oldSelected = seasonAdapter.selectedIndex;
        seasonAdapter.selectedIndex = position;
        // The old tab is redrawn without the highlight and the new one with it.
        seasonAdapter.notifyItemChanged(oldSelected);
        seasonAdapter.notifyItemChanged(position);
        // The grid is emptied before loading, and startLoading replaces any running load.
        episodes.clear();
        SeasonUi.startLoading(seriesId, ((SeasonCollectionBeaEntity) seasons.get(position)).getSeasonNumber(), activity, episodeAdapter, episodes);
    }
}
