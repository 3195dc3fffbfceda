/*
 * Shows a season's episodes in a side panel with episode-range tabs when there are more than 20.
 * initView reads the episode list, current index and season list from the Intent and copies the
 * episodes into allEpisodes. It then calls refreshEpisodeRanges, which splits allEpisodes into
 * pages of 20 and passes the page holding the current video to showEpisodePage. refreshSeason
 * repeats that after episodes has been replaced. activePlayer is static and cleared in onDestroy.
 */
package xyz.zenvevik.mobile.player.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.detail.adapter.EpisodesAdapter;
import app.detail.adapter.SelectableTextAdapter;
import app.sports.ActionRunnable;
import app.startup.SplashCallbacks;
import app.ui.binding.EpisodesBinding;

import androidx.viewbinding.ViewBinding;


import org.drive_hunter.R;

import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.zenvevik.mobile.player.DeferredCallback;
import xyz.zenvevik.mobile.player.PlayerCallbacks;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.view.DividerItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class EpisodesActivity extends BaseActivity implements NonContentActivity {
    public int searchVideoId;
    public int seriesId;
    public ArrayList seasons;
    public ArrayList episodes;
    /**
     * Position in episodes of the video being watched. It selects both searchVideoId and the
     * starting seasonNumber.
     */
    public int currentIndex;
    /**
     * Working copy that paging reads from. episodes is the list as last loaded, and refreshSeason
     * copies it in here.
     */
    public final ArrayList allEpisodes = new ArrayList<>();
    public int seasonNumber=1;
    public static PlayerCallbacks activePlayer;

    @Override
    public final ViewBinding getViewBinding() {
        return EpisodesBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        Intent i = getIntent();
        episodes = i.getParcelableArrayListExtra("list");
        currentIndex = i.getIntExtra("videoIndex", 0);
        seriesId = i.getIntExtra("seriesId", 0);
        // Stays 0 when no list was passed. refreshEpisodeRanges looks this value up to choose
        // which page to open.
        searchVideoId = episodes != null ? ((SeriesEntity) episodes.get(currentIndex)).getVideoId() : 0;
        seasons = getIntent().getIntegerArrayListExtra("seasonList");
        if (this.episodes != null) {
            // The season selector is hidden for zero or one seasons, but it still gets its click
            // listener below.
            if (this.seasons == null || this.seasons.isEmpty() || seasons.size()==1) {
                ((EpisodesBinding) binding).llSeason.setVisibility(View.GONE);
            }
            SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(5, 3);
            GridSpacingItemDecoration gridDecoration = new GridSpacingItemDecoration(5, 30, false);
            ((EpisodesBinding) binding).episodesRecyclerView.addItemDecoration(gridDecoration);
            ((EpisodesBinding) binding).episodesRecyclerView.setLayoutManager(layoutManager);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
            verticalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            ((EpisodesBinding) binding).rvEpisodeIndex.setLayoutManager(verticalLayoutManager);
            // With a language tag containing "ar", the 30 gap moves from the fourth argument to
            // the third, so each range tab's spacing falls on the opposite side.
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(0, 0, xyz.dortavo.utils.AppState.getInstance().getLanguageTag().contains("ar") ? 30 : 0, xyz.dortavo.utils.AppState.getInstance().getLanguageTag().contains("ar") ? 0 : 30);
            ((EpisodesBinding) binding).rvEpisodeIndex.addItemDecoration(dividerDecoration);
            seasonNumber = ((SeriesEntity) this.episodes.get(currentIndex)).getSeasonNumber();
            allEpisodes.addAll(this.episodes);
            ((EpisodesBinding) binding).tvSeason.setText(getString(R.string.season)+" "+seasonNumber);
            refreshEpisodeRanges();
            ((EpisodesBinding) binding).llSeason.setOnClickListener(new EpisodesClickListener(this, 1));
        }
        ((EpisodesBinding) binding).ivClose.setOnClickListener(new EpisodesClickListener(this, 0));
    }

    @Override
    public final void onAttachedToWindow() {
        // Once the window is attached, its attributes are rewritten so the window sits at the end
        // edge, 960dp wide and full height.
        super.onAttachedToWindow();
        // 1. 取得目前的 Window 屬性
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // 2. 設定重力：靠右 (END)
        params.gravity = Gravity.END;

        // 3. 設定大小：寬 960dp，高度填滿
        params.width = UiUtils.dp2px(960.0F);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        // 4. 套用屬性到 Window
        getWindow().setAttributes(params);
    }
    @Override
    public final void onDestroy() {
        // Clears the static player reference so it does not outlive this screen.
        activePlayer = null;
        super.onDestroy();
    }

    @Override
    public final void onInit() {
        super.onInit();
        UiUtils.setUpActivity(this, null);
    }

    public final void showEpisodePage(List<SeriesEntity> seriesEntities) {
        ArrayList<SeriesEntity> seriesEntities1 = new ArrayList<>();
        // 找出第一個符合條件的集數位置，找不到時為 -1
        com.annimon.stream.OptionalInt s = com.annimon.stream.IntStream.range(0, seriesEntities.size())
                .filter(new SeasonSelectListener(this, seriesEntities)).findFirst();
        int h = s.isPresent()?s.getAsInt():-1;
        EpisodesAdapter episodesAdapter = new EpisodesAdapter(seriesEntities, h,seasonNumber, seriesEntities1, this);
        ((EpisodesBinding) binding).episodesRecyclerView.setAdapter(episodesAdapter);
        // An instance of the same filter class, bound to the same page list, also serves as the
        // adapter's callback.
        episodesAdapter.callback =new SeasonSelectListener(this, seriesEntities);
    }

    public final void refreshEpisodeRanges() {
        List<SeriesEntity> data = allEpisodes;
        // Up to 20 episodes fit on one page, so the range strip appears only above that.
        if (data.size() > 20) {
            ((EpisodesBinding) binding).rvEpisodeIndex.setVisibility(View.VISIBLE);
            ArrayList<String> rangeList = new ArrayList<>();

            // 自動根據每頁 20 筆切割集數範圍字串
            // 假設原本長度為 205，呼叫後 rangeList 就會有 11 個元素
            int totalSize = data.size();
            if (totalSize != 0) {
                final int PAGE_SIZE = 20;

                // 計算總頁數 (使用 ceil 向上取整)
                // 205 / 20 = 10.25 -> 使用 ceil 後會變成 11.0
                int pageCount = (int) Math.ceil((double) totalSize / PAGE_SIZE);

                for (int i = 0; i < pageCount; i++) {
                    // 計算目前這一頁的起始索引
                    int startIndex = i * PAGE_SIZE;

                    // 計算目前這一頁的結束索引 (通常是 startIndex 往後推 20 筆，但最後一頁可能不到 20 筆)
                    // 使用 Math.min 確保最後一頁的結束索引不會超過資料表的實際最後一筆
                    int endIndex = Math.min(startIndex + PAGE_SIZE - 1,totalSize - 1);

                    // 取得這一頁的起始集數與結束集數
                    int startEpisode = data.get(startIndex).getEpisodeNumber();
                    // Labels use the episodes' own numbers, not positions. A 45-episode season
                    // numbered 1 to 45 gives "1-20", "21-40" and "41-45". A 41st episode alone on
                    // the last page gives just "41".
                    int endEpisode = data.get(endIndex).getEpisodeNumber();

                    // 組合成 "起始-結束" 或是 "單一數字" 字串
                    if (startIndex == endIndex) {
                        rangeList.add(String.valueOf(startEpisode));
                    } else {
                        rangeList.add(startEpisode + "-" + endEpisode);
                    }
                }
            }

            // Finds the position in allEpisodes, after mapping through SplashCallbacks(13), of the
            // value equal to searchVideoId. The result is -1 when nothing matches.
            int thisNum = com.annimon.stream.Stream.of(allEpisodes).map(new SplashCallbacks(13)).toList().indexOf(searchVideoId);
            // Integer division picks the page: position 45 gives page 2. -1 also gives 0, so the
            // first page opens.
            int index = thisNum / 20;
            SelectableTextAdapter rangeAdapter = new SelectableTextAdapter(rangeList, index, this);
            ((EpisodesBinding) binding).rvEpisodeIndex.setAdapter(rangeAdapter);
            rangeAdapter.callback = new DeferredCallback(1, this, rangeAdapter);
            ((EpisodesBinding) binding).rvEpisodeIndex.post(new ActionRunnable(thisNum, 26, this));

            int start = index * 20;
            // end is clamped to the list size so the last page can be shorter. subList returns a
            // view backed by allEpisodes, not a copy.
            int end = Math.min(allEpisodes.size(), start + 20);
            List<SeriesEntity> sub = allEpisodes.subList(start, end);
            showEpisodePage(sub);

        } else {
            ((EpisodesBinding) binding).rvEpisodeIndex.setVisibility(View.GONE);
            // With 20 or fewer episodes the strip is hidden and the whole list is one page.
            showEpisodePage(allEpisodes);
        }
    }

    /**
     * Takes the freshly loaded season in episodes as the new paging copy and rebuilds the range
     * tabs and the shown page.
     */
    public final void refreshSeason() {
        // Clearing first keeps the previous season's episodes out of the rebuilt ranges.
        allEpisodes.clear();
        allEpisodes.addAll(episodes);
        refreshEpisodeRanges();
    }

}
