/*
 * Background job that does one of two things, depending on mode. It either hands a list of episode
 * numbers to the controller's downloadEpisodes, or, for each episode, fetches its video sources,
 * picks one URL, builds a display title and posts the result to the UI thread as an
 * ApplySavedGroupsTask. Only the final hand-off is moved to the activity's UI thread; the fetching
 * runs on whatever thread calls run. Episodes that return no sources are skipped without notice.
 */
package xyz.zenvevik.mobile.player;

import java.util.ArrayList;
import java.util.List;

import app.live.ApplySavedGroupsTask;

import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

public final class EpisodeSourceTask implements Runnable {

    public final int mode;
    public final VideoPlayerController player;
    /**
     * Raw list that holds Integer episode numbers when sources are fetched; in mode 0 it goes
     * unchanged to downloadEpisodes.
     */
    public final ArrayList episodeNumbers;

    public EpisodeSourceTask(final VideoPlayerController player,
                             final ArrayList episodes, final int what) {
        this.mode = what;
        this.player = player;
        this.episodeNumbers = episodes;
    }

    @Override
    public final void run() {
        // Mode 0 delegates downloading; any other value fetches sources.
        if (mode == 0) {
            final ArrayList episodes = episodeNumbers;
            player.downloadEpisodes(episodes);
        } else {
            prepareEpisodeSources();
        }
    }

    private void prepareEpisodeSources() {
        for (Integer episodeNumber : (ArrayList<Integer>) episodeNumbers) {
            // Episodes are fetched one after another in list order, so the total time grows with
            // the number of episodes.
            final List<ContentVideoSource> sources = RemoteApiHelper.getInstance()
                    .fetchListSync(player.videoInfo.getId(), episodeNumber);
            if (sources != null && !sources.isEmpty()) {
                // prefer the source marked as default, else the first one
                boolean hasDefaultSource = false;
                for (ContentVideoSource source : sources) {
                    if (source.getIsDefault() == 1) {
                        hasDefaultSource = true;
                        break;
                    }
                }
                // Example: sources [A(isDefault 0), B(isDefault 1)] give B's URL; with no default
                // marked, A's URL is used. The scan above guarantees findFirst has a match in the
                // default branch.
                final String sourceUrl = hasDefaultSource ? com.annimon.stream.Stream.of(
                        sources).filter(entity -> entity.getIsDefault() == 1).findFirst().get().getVideoSource()
                        : sources.get(0).getVideoSource();
                // Finds the entity with the same episode number in the controller's
                // seasonEpisodes; it must be present, because get on an empty result throws.
                final SeriesEntity targetEpisode = (SeriesEntity) com.annimon.stream.Stream.of(player.seasonEpisodes).filter(
                        entity -> ((SeriesEntity) entity).getEpisodeNumber() == episodeNumber).findFirst().get();
                // No separator is placed before the season: title "Foo", season 2, episode 5 gives
                // "FooS2E5".
                final String episodeTitle = player.videoInfo.getTitle() + "S" +
                        targetEpisode.getSeasonNumber() + "E" +
                        targetEpisode.getEpisodeNumber();
                // The saved role selection is passed along with the episode data and falls back to
                // an empty string if it was never stored.
                final String roleSelection = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                player.activity.runOnUiThread(new ApplySavedGroupsTask(player, episodeNumber, targetEpisode, sourceUrl, episodeTitle, roleSelection));
            }
        }
    }

}
