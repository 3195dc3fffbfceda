package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.runnable.PlayedEpisodeAdapter;
import app.ui.binding.LayoutDialogSeriesDownloadBinding;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * The app's episode listener of the series download dialog (app.episode.SeasonDialogSetup). A
 * click adds the episode to the selection; the caller fills the fields after construction; kind 0
 * is the only kind the app builds.
 */
public final class EpisodePickListener implements OnItemListener {
    public final int kind;
    /** Ids of episodes already queued for download; the adapter marks the ids in this list. */
    public ArrayList markedIds;
    /** Episodes of the season shown in the grid. */
    public ArrayList episodes;
    /** Episodes picked in this dialog; "download selected" queues them. */
    public ArrayList selected;
    public PlayedEpisodeAdapter adapter;
    public LayoutDialogSeriesDownloadBinding binding;
    public Activity activity;

    public EpisodePickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position) {
        SeriesEntity episode = (SeriesEntity) episodes.get(position);
        // An episode already marked is ignored. Its id is marked in the grid and the entity joins
        // the selection, and the button shows the selection's size, for example "(3)".
        if (!markedIds.contains(episode.getVideoId())) {
            markedIds.add(episode.getVideoId());
            selected.add(episode);
            adapter.playedIds = markedIds;
            adapter.notifyDataSetChanged();
            binding.downloadSelected.setText(activity.getString(R.string.download_selected) + "(" + selected.size() + ")");
        }
    }
}
