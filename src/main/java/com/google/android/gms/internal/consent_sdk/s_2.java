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
 * App lambda parked in this package (R8 name): the episode listener of the series download dialog
 * (app.episode.SeasonDialogSetup). A click adds the episode to the selection; the caller fills the
 * fields after construction; kind 0 is the only kind the app builds.
 */
public final class s_2 implements OnItemListener {
    public final int kind;
    /** Ids of episodes already queued for download; the adapter marks the ids in this list. */
    public ArrayList a;
    /** Episodes of the season shown in the grid. */
    public ArrayList b;
    /** Episodes picked in this dialog; "download selected" queues them. */
    public ArrayList c;
    public PlayedEpisodeAdapter d;
    public LayoutDialogSeriesDownloadBinding e_3;
    public Activity f;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position) {
        SeriesEntity episode = (SeriesEntity) b.get(position);
        // An episode already marked is ignored. Its id is marked in the grid and the entity joins
        // the selection, and the button shows the selection's size, for example "(3)".
        if (!a.contains(episode.getVideoId())) {
            a.add(episode.getVideoId());
            c.add(episode);
            d.playedIds = a;
            d.notifyDataSetChanged();
            e_3.downloadSelected.setText(f.getString(R.string.download_selected) + "(" + c.size() + ")");
        }
    }
}
