/*
 * Receives the episode list loaded for VodInfoActivity and brings the screen in line with it. Each
 * delivery first detaches the activity's observers from liveEpisodes. It then refills
 * activity.seriesList, selects and scrolls to the matching season in relatedAdapter, and rebuilds
 * the group row when showSeasonList is set. Next it refreshes seriesAdapter and, when playSelected
 * is set, requests the video source of the cursor's episode. A null list only resets the play
 * button, and only when playSelected is set.
 */
package app.runnable;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.VodInfoBinding;
import app.dispatch.ResultObserver;
import app.sports.ViewTypeAdapter;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.viewmodel.EpisodeCursor;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.view.UiUtils;

public final class VodEpisodesObserver implements Observer {
    public final VodInfoActivity activity;
    public final boolean showSeasonList;
    public final boolean playSelected;

    public VodEpisodesObserver(VodInfoActivity activity, boolean showSeasonList, boolean playSelected) {
        this.activity = activity;
        this.showSeasonList = showSeasonList;
        this.playSelected = playSelected;
    }

    @Override
    public final void onChanged(Object o) {
        List releaseList = (List) o;
        VodInfoActivity activity = this.activity;
        ((VideoInfoViewModel) activity.viewModel).liveEpisodes.removeObservers(activity);
        boolean playSelected = this.playSelected;
        if (releaseList != null) {
            ArrayList seriesList = activity.seriesList;
            // The activity's list is refilled in place rather than replaced.
            seriesList.clear();
            seriesList.addAll(releaseList);
            com.annimon.stream.Optional match = com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.seasons)
                    .filter(new DateFormatter(activity, 4)).findFirst();
            List seasons = ((VideoInfoViewModel) activity.viewModel).episodes.seasons;
            // seasons.get(0) runs even when a match exists, so seasons must hold at least one
            // entry.
            SeasonCollectionBeaEntity firstSeason = (SeasonCollectionBeaEntity) seasons.get(0);
            Object matched = match.orElse(null);
            // Fall back to the first season when none matches
            SeasonCollectionBeaEntity seasonMatch = (SeasonCollectionBeaEntity) (matched != null ? matched : firstSeason);
            int seasonPos = ((VideoInfoViewModel) activity.viewModel).episodes.seasons.indexOf(seasonMatch);
            // If the chosen season is not in the list, the cursor is reset to the first season's
            // number and position 0 is used.
            if (seasonPos == -1) {
                EpisodeCursor episodes = ((VideoInfoViewModel) activity.viewModel).episodes;
                episodes.setSeasonNumber(((SeasonCollectionBeaEntity) episodes.seasons.get(0)).getSeasonNumber());
                seasonPos = 0;
            }
            SeasonAdapter seasonAdapter = activity.relatedAdapter;
            // Both the old and new positions are redrawn so the highlight moves; when they are
            // equal the same item is notified twice.
            int previousPos = seasonAdapter.selectedPosition;
            seasonAdapter.selectedPosition = seasonPos;
            seasonAdapter.notifyItemChanged(previousPos);
            seasonAdapter.notifyItemChanged(seasonPos);
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) ((VodInfoBinding) activity.binding).seasonRecycler.getLayoutManager();
            if (layoutManager != null) {
                // The offset centres an item about 95dp wide: a 1000px row at a density where 95dp
                // is 190px gives (1000 - 190) / 2 = 405px.
                layoutManager.scrollToPositionWithOffset(seasonPos,
                        (((VodInfoBinding) activity.binding).seasonRecycler.getWidth() - UiUtils.dp2px(95.0F)) / 2);
            } else {
                ((VodInfoBinding) activity.binding).seasonRecycler.scrollToPosition(seasonPos);
            }
            if (this.showSeasonList) {
                EpisodeCursor episodes = ((VideoInfoViewModel) activity.viewModel).episodes;
                List titles = episodes.titles;
                int selectedGroup = episodes.groupIndex;
                // A groupIndex of -1 or past the end of titles falls back to 0 for scrolling,
                // while the adapter below still gets the raw groupIndex.
                if (selectedGroup == -1 || selectedGroup >= titles.size()) {
                    selectedGroup = 0;
                }
                ((VodInfoBinding) activity.binding).groupRecycler.setVisibility(titles.size() <= 1 ? 8 : 0);
                if (titles.size() > 1) {
                    int groupIndex = ((VideoInfoViewModel) activity.viewModel).episodes.groupIndex;
                    ViewTypeAdapter groupAdapter = new ViewTypeAdapter(2, activity, titles);
                    groupAdapter.selectedIndex = groupIndex;
                    ((VodInfoBinding) activity.binding).groupRecycler.setAdapter(groupAdapter);
                    LinearLayoutManager groupLayoutManager =
                            (LinearLayoutManager) ((VodInfoBinding) activity.binding).groupRecycler.getLayoutManager();
                    if (groupLayoutManager != null) {
                        // This offset is half the season row's width minus 100dp.
                        groupLayoutManager.scrollToPositionWithOffset(selectedGroup,
                                ((VodInfoBinding) activity.binding).seasonRecycler.getWidth() / 2 - UiUtils.dp2px(100.0F));
                    } else {
                        ((VodInfoBinding) activity.binding).groupRecycler.scrollToPosition(selectedGroup);
                    }
                    groupAdapter.setOnItemListener(new ChannelRequestTask(activity, titles, groupAdapter, 10, false));
                }
            }
            activity.seriesAdapter.notifyDataSetChanged();
            if (playSelected) {
                // episodeIndex must be a valid position in the refilled seriesList or get throws
                // IndexOutOfBoundsException.
                SeriesEntity playEpisode =
                        (SeriesEntity) seriesList.get(((VideoInfoViewModel) activity.viewModel).episodes.episodeIndex);
                ((VideoInfoViewModel) activity.viewModel).getVideoSource(activity.videoInfo.getId(), playEpisode);
                // The selected video id is recorded before the observer is attached to
                // liveVideoSource with the activity as lifecycle owner.
                activity.selectedVideoId = playEpisode.getVideoId();
                ((VideoInfoViewModel) activity.viewModel).liveVideoSource.observe(activity,
                        new ResultObserver(2, activity, playEpisode));
            }
        } else if (playSelected) {
            activity.updatePlayButton(null);
        }
    }
}
