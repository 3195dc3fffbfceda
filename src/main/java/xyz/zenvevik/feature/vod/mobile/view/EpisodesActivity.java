/*
 * Shows a series' episodes in a side-panel window, starting from the episode list, current index,
 * series id and season list in the Intent. The list is copied into allEpisodes, which
 * setupEpisodePaging splits into pages of 20. Above 20 episodes, a horizontal row of range labels
 * appears and only the page holding the current video is bound; otherwise every episode is bound
 * at once. refreshEpisodes repeats this after episodes is replaced with another season. The static
 * actionHandler is cleared on destroy.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapters.SelectableTextAdapter;
import adapters.SeriesAdapter;
import app.dispatch.DispatchRunnable;
import databinding.EpisodesBinding;

import xyz.zenvevik.feature.vod.mobile.NonScrollableGridLayoutManager;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActionHandler;
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.DividerItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class EpisodesActivity extends BaseActivity implements NonContentActivity {
    public ArrayList episodes;
    /**
     * seasonNumber starts at 1 and is replaced by the current episode's season only when a list
     * arrives.
     */
    public int videoIndex, seriesId, videoId, seasonNumber = 1;
    /**
     * Paging copy of episodes; because it is final, refreshes clear and refill it in place.
     */
    public final ArrayList allEpisodes = new ArrayList<>();
    public ArrayList seasons;
    public static VideoDetailActionHandler actionHandler;

    @Override
    public final EpisodesBinding getViewBinding() {
        return EpisodesBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        EpisodesBinding binding = (EpisodesBinding) this.binding;
        Intent intent = getIntent();
        episodes = intent.getParcelableArrayListExtra("list");
        videoIndex = intent.getIntExtra("videoIndex", 0);
        seriesId = intent.getIntExtra("seriesId", 0);
        // Reads the current episode only when the "list" extra is present; otherwise videoId keeps
        // its default.
        if (episodes != null) videoId = ((SeriesEntity) episodes.get(videoIndex)).getVideoId();
        seasons = getIntent().getIntegerArrayListExtra("seasonList");
        if (episodes != null) {
            // The season info is hidden when there is at most one season, including a null or
            // empty list.
            if (seasons==null || seasons.isEmpty() || seasons.size() == 1) {
                binding.info.setVisibility(View.GONE);
            }
            NonScrollableGridLayoutManager episodeGridLayoutManager = new NonScrollableGridLayoutManager(this, 5, 2);
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(5, 30, false);
            binding.listEpisode.addItemDecoration(itemDecoration);
            binding.listEpisode.setLayoutManager(episodeGridLayoutManager);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.episodeRowRecyclerView.setLayoutManager(linearLayoutManager);
            // When the language tag contains "ar", the 30 spacing moves from the fourth argument
            // to the third.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(0, 0, AppState.getInstance().getLanguageTag().contains("ar") ? 30 : 0, AppState.getInstance().getLanguageTag().contains("ar") ? 0 : 30);
            binding.episodeRowRecyclerView.addItemDecoration(dividerItemDecoration);
            // The season in the title comes from the current episode, not from the season list.
            seasonNumber = ((SeriesEntity) episodes.get(videoIndex)).getSeasonNumber();
            allEpisodes.addAll(episodes);
            binding.seriesTitle.setText(getString(org.drive_hunter.R.string.season) + " " + seasonNumber);
            setupEpisodePaging();
            binding.seasonSelect.setOnClickListener(new SeasonClickListener(this, 1));
        }
        binding.layout.setOnClickListener(new SeasonClickListener(this, 0));
    }

    public final void setupEpisodePaging() {
        EpisodesBinding binding = (EpisodesBinding) this.binding;
        if (allEpisodes.size() > 20) {
            binding.episodeRowRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<String> ranges = new ArrayList<>();
            int total = allEpisodes.size();
            if (total != 0) {
                // Ceiling division: 45 episodes give (45 + 19) / 20 = 3 pages, covering indexes
                // 0-19, 20-39 and 40-44.
                int pages = (total + 19) / 20;
                for (int i = 0; i < pages; i++) {
                    int start = i * 20;
                    // The last page is cut at total - 1. Labels use the episode numbers of the
                    // page's first and last items, and a one-item page, such as index 40 when
                    // total is 41, gets a single number.
                    int end = Math.min((start + 20) - 1, total - 1);
                    int s = ((SeriesEntity) allEpisodes.get(start)).getEpisodeNumber();
                    int e = ((SeriesEntity) allEpisodes.get(end)).getEpisodeNumber();
                    if (start == end) ranges.add(String.valueOf(s));
                    else ranges.add(s + "-" + e);
                }
            }
            // The mapped list is searched for videoId. When it is absent, indexOf gives -1, and -1
            // / 20 truncates to page 0, so the first page is shown.
            int episodeIndex = com.annimon.stream.Stream.of(allEpisodes).map(new VodMultiHandler(10)).toList().indexOf(videoId);
            int pageIndex = episodeIndex / 20;
            SelectableTextAdapter rangeAdapter = new SelectableTextAdapter(pageIndex, this, ranges);
            binding.episodeRowRecyclerView.setAdapter(rangeAdapter);
            rangeAdapter.listener = new androidx.media3.exoplayer.analytics.SharedCallback(this, rangeAdapter, 26);
            // post runs this after the current call returns, once the new range adapter is in
            // place.
            binding.episodeRowRecyclerView.post(new DispatchRunnable(episodeIndex, 9, this));
            // Example: episodeIndex 27 gives pageIndex 1 and the sublist from 20 to 40, capped at
            // the list size.
            bindEpisodes(allEpisodes.subList(pageIndex * 20, Math.min(allEpisodes.size(), (pageIndex + 1) * 20)));
        } else {
            // With 20 or fewer episodes, the range row is skipped and the whole list is bound.
            binding.episodeRowRecyclerView.setVisibility(View.GONE);
            bindEpisodes(allEpisodes);
        }
    }

    /**
     * Takes the freshly loaded season in episodes as the new paging copy and rebuilds the range
     * row and the shown page.
     */
    public final void refreshEpisodes() {
        allEpisodes.clear();
        allEpisodes.addAll(episodes);
        setupEpisodePaging();
    }

    public final void bindEpisodes(List episodes) {
        EpisodesBinding binding = (EpisodesBinding) this.binding;
        ArrayList episodeRams = new ArrayList<>();
        // Takes the first position the EpisodeItemListener filter accepts, or -1 if none does, and
        // hands it to the adapter with seasonNumber. The same class, built over the same list,
        // then becomes the adapter's listener.
        com.annimon.stream.OptionalInt stringOptional = com.annimon.stream.IntStream.range(0, episodes.size()).filter(new EpisodeItemListener(this, episodes)).findFirst();
        int index = stringOptional.isPresent() ? stringOptional.getAsInt() : -1;
        SeriesAdapter adapter = new SeriesAdapter(episodes, index, seasonNumber, episodeRams, this);
        binding.listEpisode.setAdapter(adapter);
        adapter.listener = new EpisodeItemListener(this, episodes);
    }

    @Override
    public final void onDestroy() {
        // Clears the static field so it stops referring to its object after this activity is gone.
        actionHandler = null;
        super.onDestroy();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Pins the window to the end edge at 960 dp wide and full height.
        params.gravity = Gravity.END;
        params.width = UiUtils.dp2px(960f);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public final void onInit() {
        super.onInit();
        UiUtils.setUpActivity(this, null);
    }
}
