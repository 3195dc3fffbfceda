/*
 * Drives a TV search screen: initView builds grids for video, channel and person results, a
 * horizontal list over recommendList and a wrapping history list loaded from the stored search
 * history, and initListener attaches click and key handlers to those adapters. initData requests
 * the search list and observes liveSearch; a confirmed input reaches performSearch, which records
 * the query in history, shows a progress dialog and starts a search observed with the current
 * sequence number. onKeyRight moves D-pad focus into the first non-empty result list, and a sticky
 * DislikeEvent prunes disliked videos. initListener dereferences adapters created in initView, so
 * initView must have run first.
 */
package xyz.zenvevik.feature.search;

import app.dispatch.ItemClickDispatcher;
import app.dispatch.MultiTypeAdapter;
import app.dispatch.ObserverDispatcher;

import app.sports.ViewTypeAdapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.iptv.ui.ResultObserver;
import app.search.ChannelAdapter;
import app.search.CreditsAdapter;
import app.search.TvFocusRunnable;
import app.search.TvItemListener;
import app.search.TvKeyListener;
import app.search.TvTagListener;
import app.ui.binding.FragmentSearchBinding;
import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.SearchResultViewModel;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.FlexItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.input.OnInputListener;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class SearchTvActivity extends BaseActivity<SearchResultViewModel, FragmentSearchBinding> implements OnInputListener {

    /**
     * Raw lists backing the adapters: hotList feeds the channel grid, resultList the person grid,
     * recommendList the horizontal title list, historyList the history entries and videoList the
     * video grid; within this class tagList is only read, by the dislike filter.
     */
    public final ArrayList tagList = new ArrayList<>();
    public final ArrayList videoList = new ArrayList<>();
    public final ArrayList hotList = new ArrayList<>();
    public final ArrayList resultList = new ArrayList<>();
    public final ArrayList recommendList = new ArrayList<>();
    public final ArrayList historyList = new ArrayList<>();

    public VideoAdapter videoAdapter;
    public ChannelAdapter tagAdapter;
    public CreditsAdapter hotAdapter;
    public InputView inputView;

    public MultiTypeAdapter historyTagAdapter;
    public ViewTypeAdapter historyAdapter;
    public int lastPosition = -1;
    /**
     * When non-null, onKeyRight posts a focus runnable for it instead of jumping to the first
     * result; performSearch resets it to null so focus after a new search starts from the first
     * non-empty list.
     */
    public View focusedView;

    /**
     * Incremented by each performSearch; the value captured at that moment is handed to the
     * ResultObserver together with the query.
     */
    public int searchSeq = 0;

    @Override
    public final ViewBinding getViewBinding() {
        return FragmentSearchBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        binding.emptyView.setVisibility(View.GONE);

        // liveSearch is observed here, and performSearch removes these observers once a query is
        // run.
        viewModel.getSearchList();
        viewModel.liveSearch.observe(this, new ObserverDispatcher(this, 21));
    }

    @Override
    public final void initListener() {
        inputView.setOnInputListener(this);

        videoAdapter.itemListener = new TvKeyListener(this);

        tagAdapter.setOnItemListener(new TvItemListener(this, 0));

        hotAdapter.setOnItemListener(new TvItemListener(this, 1));

        historyAdapter.setOnItemListener(new TvTagListener(this));

        historyTagAdapter.setOnItemListener(new ItemClickDispatcher(this, 4));
        binding.clearHistoryButton.setOnClickListener(new ClickHandler(this, 10));
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("SearchPage");
        binding.emptyImage.setVisibility(View.VISIBLE);
        binding.emptyImage.setImageResource(R.mipmap.qr_help);

        inputView = binding.inputView;
        inputView.setOnInputListener(this);
        // Posted to the view's message queue, so the focus runnable runs after initView returns
        // rather than during setup.
        inputView.post(new TvFocusRunnable(this, 2));

        // 设置搜索结果列表
        V7GridLayoutManager videoGridLayoutManager = new V7GridLayoutManager(this, 4);
        binding.videoResultList.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dp2px(30), true));
        binding.videoResultList.setLayoutManager(videoGridLayoutManager);
        videoAdapter = new VideoAdapter(UiUtils.dp2px(250), this, videoList);
        binding.videoResultList.setAdapter(videoAdapter);
        videoAdapter.loading = true;

        V7GridLayoutManager channelGridLayoutManager = new V7GridLayoutManager(this, 2);
        binding.channelResultList.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dp2px(30), true));
        binding.channelResultList.setLayoutManager(channelGridLayoutManager);
        // tagAdapter shows hotList and hotAdapter shows resultList; onKeyRight checks these same
        // lists to pick which grid gets focus.
        tagAdapter = new ChannelAdapter(hotList, this);
        binding.channelResultList.setAdapter(tagAdapter);

        V7GridLayoutManager personGridLayoutManager = new V7GridLayoutManager(this, 4);
        binding.personResultList.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dp2px(30), true));
        binding.personResultList.setLayoutManager(personGridLayoutManager);
        hotAdapter = new CreditsAdapter(resultList, this);
        binding.personResultList.setAdapter(hotAdapter);

        // 设置搜索历史
        binding.resultTitleList.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(20), 0, 0));
        historyAdapter = new ViewTypeAdapter(recommendList, this);
        binding.resultTitleList.setAdapter(historyAdapter);

        ArrayList searchHistory = PreferenceStore.getInstance().getList(String.class, "sp_search_history");
        if (!searchHistory.isEmpty()) {
            // Only the first 10 stored entries are shown: 14 saved queries give subList(0, 10), 3
            // give all 3. With any history the history panel is shown and the result title and
            // video lists are hidden; with none it is the reverse.
            historyList.addAll(searchHistory.subList(0, Math.min(searchHistory.size(), 10)));
            binding.historyTitle.setVisibility(View.VISIBLE);
            binding.clearHistoryButton.setVisibility(View.VISIBLE);
            binding.historyList.setVisibility(View.VISIBLE);
            binding.searchHistoryLayout.setVisibility(View.VISIBLE);
            binding.resultTitleList.setVisibility(View.GONE);
            binding.videoResultList.setVisibility(View.GONE);
        }else{
            binding.historyTitle.setVisibility(View.GONE);
            binding.clearHistoryButton.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.GONE);
            binding.searchHistoryLayout.setVisibility(View.GONE);
            binding.resultTitleList.setVisibility(View.VISIBLE);
            binding.videoResultList.setVisibility(View.VISIBLE);
        }

        binding.historyList.setAnimation(null);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Row direction with wrapping lays history entries left to right and starts a new line
        // when a row is full.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.addItemDecoration(new FlexItemDecoration(UiUtils.dp2px(30), 0, 0));
        historyTagAdapter = new MultiTypeAdapter(14, this, historyList);
        binding.historyList.setAdapter(historyTagAdapter);

        // 设置空搜索结果提示
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String string = this.getString(R.string.search_empty_2);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        String string2 = " " + this.getString(R.string.search_empty_3) + " ";
        SpannableString spannableString2 = new SpannableString(string2);
        spannableString2.setSpan(new ForegroundColorSpan(getColor(R.color.white)), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);
        String string3 = this.getString(R.string.search_empty_4);
        SpannableString spannableString3 = new SpannableString(string3);
        spannableString3.setSpan(new ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString3);

        binding.emptyContentText.setText(spannableStringBuilder);
    }

    @Override
    public final void onInput(String text) {

    }

    @Override
    public final void onDone(String text) {

        // Only a text that is exactly one space is rejected here; the empty string is skipped by
        // the next check, while other whitespace such as two spaces still reaches performSearch
        // and is trimmed there.
        if (text.equals(" ")) {
            return;
        }

        if (!text.isEmpty()) {
            performSearch(text);
        }
    }

    /**
     * Returns true when it has taken the key and posted focus itself, false to leave it unhandled.
     * While the history panel is visible it always declines; otherwise it prefers the remembered
     * focusedView, then the first of videoList, hotList and resultList that is non-empty,
     * scrolling that grid to position 0 before posting the focus runnable.
     */
    @Override
    public final boolean onKeyRight(View nextFocusRight) {

        if (binding.searchHistoryLayout.getVisibility() == View.VISIBLE) {
            return false;
        }


        if (focusedView != null) {
            focusedView.post(new TvFocusRunnable(this, 3));
            return true;
        }
        if (!videoList.isEmpty()) {
            binding.videoResultList.scrollToPosition(0);

            binding.videoResultList.post(new TvFocusRunnable(this, 4));
            return true;
        }

        if (!hotList.isEmpty()) {
            binding.channelResultList.scrollToPositionAtStart(0);

            binding.channelResultList.post(new TvFocusRunnable(this, 5));
            return true;
        }

        if (!resultList.isEmpty()) {
            binding.personResultList.scrollToPosition(0);

            binding.personResultList.post(new TvFocusRunnable(this, 6));
            return true;
        }

        return false;
    }

    @Override
    public void onKeyLeft(View nextFocusLeft) {

    }

    /**
     * Sticky and on the main thread, so a DislikeEvent posted before this activity registered is
     * still delivered, and list changes happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        ArrayList disLikeList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        // Nothing is stored as disliked, so both lists stay as they are.
        if (disLikeList.isEmpty()) {
            return;
        }

        // Both loops walk backwards so removing an index doesn't shift entries still to be
        // checked: removing index 3 of 5 leaves indices 0 to 2 where they were.
        for (int i = tagList.size() - 1; i >= 0; i--) {
            TagVideoEntity item = (TagVideoEntity) tagList.get(i);
            List<VideoEntity> videoEntityList = item.getVideoList();
            if (videoEntityList == null || videoEntityList.isEmpty()) {
                continue;
            }
            for (int j = videoEntityList.size() - 1; j >= 0; j--) {
                VideoEntity videoEntity = videoEntityList.get(j);
                if (videoEntity != null && disLikeList.contains(videoEntity.getVideoId())) {
                    videoEntityList.remove(j);
                }
            }
        }

        // Only videoList removals notify an adapter; the inner lists of tagList above are changed
        // without any notification here.
        for (int i = videoList.size() - 1; i >= 0; i--) {
            VideoEntity videoEntity = (VideoEntity) videoList.get(i);
            if (videoEntity != null && disLikeList.contains(videoEntity.getVideoId())) {
                videoList.remove(i);
                videoAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Uses historyTagAdapter, so it needs initView to have run. The trimmed query moves to the
     * front of the stored history: [a, b, c] with query " b " becomes [b, a, c], and at most 10
     * entries are then copied into historyList. The stored list itself is not cut to 10.
     */
    public final void performSearch(String query) {
        // 增加搜索序列号
        final int currentSeq = ++searchSeq;
        focusedView = null;

        binding.searchHistoryLayout.setVisibility(View.GONE);

        String query1 = query.trim();
        ArrayList searchHistory1 = PreferenceStore.getInstance().getList(String.class, "sp_search_history");

        searchHistory1.remove(query1);
        searchHistory1.add(0, query1);
        PreferenceStore.getInstance().putList("sp_search_history", searchHistory1);

        historyList.clear();
        historyList.addAll(searchHistory1.subList(0, Math.min(searchHistory1.size(), 10)));
        historyTagAdapter.notifyDataSetChanged();

        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        }

        // 显示加载动画
        UiUtils.showProgressDialog(this);
        binding.emptyView.setVisibility(View.GONE);

        // 触发新搜索
        viewModel.search(query);
        if (viewModel.liveSearch != null) {
            viewModel.liveSearch.removeObservers(this);
        }
        // Earlier ResultObservers on liveSearchResult are not removed here; each keeps the
        // sequence number it was created with.
        viewModel.liveSearchResult.observe(this, new ResultObserver(this, currentSeq, query, 2));
    }
}
