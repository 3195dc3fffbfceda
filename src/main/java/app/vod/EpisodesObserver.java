/*
 * Handles one episode list update for a VodInfoActivity. It stops observing after that delivery,
 * copies the episodes into the activity's list, and finds the current season in the season list.
 * It then moves the season selection and scroll position to that season. With playFirst it also
 * builds the episode range row. With selectFirst it requests the video source for the episode at
 * pageIndex and observes the result.
 */
package app.vod;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.list.AuthResultObserver;
import app.upload.EpisodeRangeListener;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.UiUtils;

public final class EpisodesObserver implements Observer<List<SeriesEntity>> {

    public final VodInfoActivity activity;
    /**
     * playFirst controls building the range row; selectFirst controls fetching a video source.
     */
    public final boolean playFirst, selectFirst;

    public EpisodesObserver(VodInfoActivity a, boolean b, boolean c) {
        activity = a;
        playFirst = b;
        selectFirst = c;
    }

    @Override
    public void onChanged(List<SeriesEntity> videoList) {
        // Removes every observer of liveEpisodes owned by this activity, this one included, so
        // later emissions are ignored until a new observer is registered.
        activity.viewModel.liveEpisodes.removeObservers(activity);

        if (videoList != null) {

            activity.episodeList.clear();
            activity.episodeList.addAll(videoList);

            // Looks for the season whose number equals the view model's current season.
            // pendingItems.get(0) is the fallback, so the season list must not be empty.
            var firstSeasonOptional = com.annimon.stream.Stream.of(activity.viewModel.episodes.pendingItems).filter(new VodInfoCallback(activity, 6)).findFirst();
            SeasonCollectionBeaEntity firstOfSeason = (SeasonCollectionBeaEntity) (activity.viewModel).episodes.pendingItems.get(0);
            Object found = firstSeasonOptional.orElse(null);
            firstOfSeason = (SeasonCollectionBeaEntity) (found != null ? found : firstOfSeason);

            int index = activity.viewModel.episodes.pendingItems.indexOf(firstOfSeason);

            // If the season is not found, selection falls back to the first season and the view
            // model's season is reset to match it.
            if (index == -1) {
                index = 0;
                var season = ((SeasonCollectionBeaEntity) (activity.viewModel).episodes.pendingItems.get(index)).getSeasonNumber();

                activity.viewModel.episodes.setSeason(season);
            }

            // Both the old and new positions are rebound, so the old item drops the selected
            // styling and the new item takes it.
            int previousPosition = activity.liveEpisodeAdapter.selectedPosition;
            activity.liveEpisodeAdapter.selectedPosition = index;
            activity.liveEpisodeAdapter.notifyItemChanged(previousPosition);
            activity.liveEpisodeAdapter.notifyItemChanged(index);

            var lm = ((LinearLayoutManager) activity.binding.seasonRecycler.getLayoutManager());
            if (lm != null) {
                // Centers an item assumed to be 95 dp wide. For example, with a 1000 px row at 3x
                // density, 95 dp is 285 px, so the offset is (1000 - 285) / 2 = 357.
                int offset = (activity.binding.seasonRecycler.getWidth() - UiUtils.dp2px(95)) / 2;
                lm.scrollToPositionWithOffset(index, offset);
            } else {
                activity.binding.seasonRecycler.scrollToPosition(index);
            }

            if (playFirst) {
                var titles = activity.viewModel.episodes.episodeTitles;
                var titleIndex = activity.viewModel.episodes.groupIndex;
                // A groupIndex of -1 or one out of range falls back to 0, but only for scrolling;
                // the adapter below still receives the raw groupIndex.
                titleIndex = titleIndex == -1 || titleIndex >= titles.size() ? 0 : titleIndex;

                // The range row is hidden when there are zero or one titles, and no adapter is set
                // in that case.
                activity.binding.groupRecycler.setVisibility(titles.size() <= 1 ? View.GONE : View.VISIBLE);

                if (titles.size() > 1) {
                    final var rangeAdapter = new EpisodeRangeAdapter(titles, activity);
                    rangeAdapter.selectedPosition = activity.viewModel.episodes.groupIndex;
                    activity.binding.groupRecycler.setAdapter(rangeAdapter);

                    var lyManager = ((LinearLayoutManager) activity.binding.groupRecycler.getLayoutManager());
                    if (lyManager != null) {
                        var offset = ((activity.binding.seasonRecycler.getWidth()) / 2) - UiUtils.dp2px(100);
                        lyManager.scrollToPositionWithOffset(titleIndex, offset);
                    } else {
                        activity.binding.groupRecycler.scrollToPosition(titleIndex);
                    }

                    rangeAdapter.setOnItemListener(new EpisodeRangeListener(activity, titles, rangeAdapter, 7));
                }
            }

            // Rebinds all episode cards, since episodeList was replaced above.
            activity.episodeAdapter.notifyDataSetChanged();

            if (selectFirst) {
                // pageIndex must be a valid index into episodeList, otherwise get throws.
                var video = (SeriesEntity) activity.episodeList.get(activity.viewModel.episodes.pageIndex);
                activity.viewModel.getVideoSource(activity.videoInfo.getId(), video);

                // Stores the requested video id in pendingFlag before observing the source result.
                activity.pendingFlag = video.getVideoId();

                activity.viewModel.liveVideoSource.observe(activity, new AuthResultObserver(activity, video, 2));
            }
        }
    }
}
