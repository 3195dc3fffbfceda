package xyz.zenvevik.feature.vod.mobile.view;

import databinding.EpisodesBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

/**
 * type 0 shows the (just emptied) episode list. Any other value refreshes the episodes, hides the progress
 * dialog and relabels the season header.
 */
public final class EpisodeUpdateRunnable implements Runnable {
    public final EpisodesActivity activity;
    public final int type;

    public EpisodeUpdateRunnable(EpisodesActivity episodesActivity, int type) {
        this.type = type;
        this.activity = episodesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EpisodesActivity episodesActivity = this.activity;
        switch (this.type) {
            case 0:
                episodesActivity.bindEpisodes(episodesActivity.episodes);
                return;
            default:
                episodesActivity.refreshEpisodes();
                UiUtils.dismissProgressDialog();
                ((EpisodesBinding) episodesActivity.binding).seriesTitle.setText(episodesActivity.getString(R.string.season) + " " + episodesActivity.seasonNumber);
                return;
        }
    }
}
