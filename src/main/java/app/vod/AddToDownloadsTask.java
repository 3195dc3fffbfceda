/*
 * Queues episodes for download from a VodInfoActivity. Mode 0 passes the whole list to the
 * activity in one call. Any other mode looks up sources for each episode in turn, picks a stream
 * URL and a title, and posts a BackgroundTask to the UI thread for that episode.
 */
package app.vod;

import java.util.List;

import app.dialog.DialogHelper;

import xyz.zenvevik.bridge.flutter.BackgroundTask;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import xyz.dortavo.utils.PreferenceStore;
public final class AddToDownloadsTask implements Runnable {

    public final VodInfoActivity activity;
    public final List episodes;
    /**
     * Zero selects the bulk path in run; every other value selects the per-episode source lookup.
     */
    public final int mode;

    public AddToDownloadsTask(VodInfoActivity activity, List episodes, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> activity.addAllToDownloads(episodes);
            default -> {
                final var all = episodes;
                final var instance = RemoteApiHelper.getInstance();

                for (SeriesEntity episode : (List<SeriesEntity>) all) {
                    // This blocks once per episode; results reach the UI only through
                    // runOnUiThread below.
                    var sources = instance.getEpisodeSourcesBlocking(activity.videoInfo.getId(), episode.getVideoId());

                    // Episodes whose source list is null or empty are skipped, and nothing is
                    // queued for them.
                    if (sources != null && !sources.isEmpty()) {
                        String streamUrl;
                        // If any source passes the DialogHelper predicate, the first such source
                        // supplies the URL; otherwise the first source in the list does.
                        if (com.annimon.stream.Stream.of(sources).anyMatch(new DialogHelper(21))) {
                            streamUrl = ((ContentVideoSource) com.annimon.stream.Stream.of(sources).filter(new DialogHelper(22)).findFirst().get()).getVideoSource();
                        } else {
                            streamUrl = ((ContentVideoSource) sources.get(0)).getVideoSource();
                        }

                        // Example: video title Show, season 2, episode 5 gives "Show S2E5".
                        var title = activity.videoInfo.getTitle() + " S" + episode.getSeasonNumber() + "E" + episode.getEpisodeNumber();
                        // Falls back to an empty string when the preference is unset.
                        var selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");

                        activity.runOnUiThread(new BackgroundTask(activity, episode, streamUrl, title, selectRoles));
                    }
                }
            }
        }
    }
}
