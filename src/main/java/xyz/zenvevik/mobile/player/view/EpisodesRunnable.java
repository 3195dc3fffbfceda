/*
 * UI-thread step for the episodes screen chosen by mode: 0 shows the page for activity.episodes,
 * and any other value refreshes the season list, closes the progress dialog and updates the season
 * label.
 */
package xyz.zenvevik.mobile.player.view;

import org.drive_hunter.R;

import app.ui.binding.EpisodesBinding;

import xyz.dortavo.view.UiUtils;

public final class EpisodesRunnable implements Runnable {

    public final int mode;
    public final EpisodesActivity activity;

    public EpisodesRunnable(EpisodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> this.activity.showEpisodePage(activity.episodes);
            // The label built below is the season string resource, a space and
            // activity.seasonNumber, written after refreshSeason has run.
            default -> {
                this.activity.refreshSeason();
                UiUtils.dismissProgressDialog();
                ((EpisodesBinding) this.activity.binding).tvSeason.setText(this.activity.getString(R.string.season) + " " + this.activity.seasonNumber);
            }
        }
    }
}
