/*
 * Click handler for EpisodesActivity's header controls. Type 0 closes the screen. Any other type
 * opens a season picker when the activity has two or more seasons. SeasonFilter maps each season
 * number to a title and finds the current season, whose list index becomes the adapter's
 * selection. The popup layout and adapter are handed to a TripleCaptureTask posted on the
 * seasonSelect view.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.emoji2.text.TripleCaptureTask;

import java.util.ArrayList;
import java.util.List;

import adapters.EpisodesAdapter;

import databinding.EpisodesBinding;

import org.drive_hunter.R;


public final class SeasonClickListener implements View.OnClickListener {
    public final EpisodesActivity activity;
    public final int type;

    public SeasonClickListener(EpisodesActivity episodesActivity, int type) {
        this.type = type;
        this.activity = episodesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EpisodesActivity episodesActivity = this.activity;
                episodesActivity.finish();
                return;
            default:
                EpisodesActivity episodesActivity2 = this.activity;
                // The season picker is only shown when there is more than one season
                if (episodesActivity2.seasons != null && !episodesActivity2.seasons.isEmpty()) {
                    if (episodesActivity2.seasons.size() != 1) {
                        // Example: seasons [1, 2, 3] with seasonNumber 2 give three season titles
                        // and a selection index of 1. If no season matches, indexOf(null) yields
                        // -1.
                        ArrayList seasonTitles = (ArrayList) com.annimon.stream.Stream.of(episodesActivity2.seasons).map(new SeasonFilter(episodesActivity2)).toList();
                        List list = episodesActivity2.seasons;
                        Object currentSeason = com.annimon.stream.Stream.of(list).filter(new SeasonFilter(episodesActivity2)).findFirst().orElse(null);
                        EpisodesAdapter episodesAdapter = new EpisodesAdapter(list.indexOf(currentSeason == null ? null : currentSeason), episodesActivity2, seasonTitles);
                        View inflate = LayoutInflater.from(episodesActivity2).inflate(R.layout.layout_popup_season, null);
                        ((EpisodesBinding) episodesActivity2.binding).seasonSelect.post(new TripleCaptureTask(episodesActivity2, inflate, episodesAdapter, 21));
                        return;
                    }
                }
                return;
        }
    }
}
