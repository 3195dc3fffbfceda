/*
 * Runs the tablet search screen: a search box with history chips, result grids for videos,
 * channels and people, and a row of recommended titles. initView builds every list and adapter and
 * loads up to ten saved queries. initListener attaches handlers to those adapters, so it depends
 * on initView having run first. initData asks the view model for the search list and observes it.
 * performSearch saves the query at the front of the stored history, numbers the request, and moves
 * observation from the initial list to the search-result LiveData, while onMessageEvent strips
 * disliked videos from the loaded lists.
 */
package xyz.zenvevik.feature.search;

import app.dispatch.MultiTypeAdapter;
import app.dispatch.ObserverDispatcher;

import app.sports.ViewTypeAdapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayoutManager;

import adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

import app.iptv.ui.ResultObserver;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.SearchResultViewModel;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.FlexItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import app.search.ChannelAdapter;
import app.search.CreditsAdapter;
import app.search.TabletClickListener;
import app.search.TabletItemListener;

import app.appbar.AppBarOffsetListener;

import app.profile.EditorActionHandler;

import app.ui.binding.FragmentSearchTabletBinding;

import androidx.viewbinding.ViewBinding;

public class SearchTabletActivity extends BaseActivity {
    public final ArrayList tagVideoList = new ArrayList();
    /**
     * This list and the ones below it back the adapters created in initView; historyList is cut to
     * the ten newest stored queries.
     */
    public final ArrayList videoList = new ArrayList();
    public final ArrayList tagList = new ArrayList();
    public final ArrayList resultList = new ArrayList();
    public final ArrayList recommendList = new ArrayList();
    public final ArrayList historyList = new ArrayList();
    public VideoAdapter videoAdapter;
    public ChannelAdapter tagAdapter;
    public CreditsAdapter resultAdapter;
    public ViewTypeAdapter recommendAdapter;
    public MultiTypeAdapter historyAdapter;
    /**
     * Incremented by performSearch, so the first search is numbered 1; each number is handed to
     * that search's result observer along with the query.
     */
    public int searchCount;
    public int selectedPosition = -1;

    @Override
    public final ViewBinding getViewBinding() {
        return FragmentSearchTabletBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Hides the empty view, requests the search list, and routes each liveSearch update to an
     * ObserverDispatcher bound to this activity.
     */
    @Override
    public final void initData() {
        ((FragmentSearchTabletBinding) binding).emptyView.setVisibility(View.GONE);
        ((SearchResultViewModel) viewModel).getSearchList();
        ((SearchResultViewModel) viewModel).liveSearch.observe(this, new ObserverDispatcher(this, 20));
    }

    @Override
    public final void initListener() {
        ((FragmentSearchTabletBinding) binding).appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 4));
        ((FragmentSearchTabletBinding) binding).ivBack.setOnClickListener(new TabletClickListener(this, 0));
        ((FragmentSearchTabletBinding) binding).etSearchInput.setOnEditorActionListener(new EditorActionHandler(this, 4));
        ((FragmentSearchTabletBinding) binding).btnSearch.setOnClickListener(new TabletClickListener(this, 1));
        // These adapters are assigned in initView; if initView has not run, these calls throw a
        // NullPointerException.
        tagAdapter.setOnItemListener(new TabletItemListener(this, 0));
        resultAdapter.setOnItemListener(new TabletItemListener(this, 1));
        recommendAdapter.setOnItemListener(new TabletItemListener(this, 2));
        historyAdapter.setOnItemListener(new TabletItemListener(this, 3));
        ((FragmentSearchTabletBinding) binding).btnClearHistory.setOnClickListener(new TabletClickListener(this, 2));
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("SearchPage");
        ((FragmentSearchTabletBinding) binding).ivSearchEmpty.setVisibility(View.VISIBLE);
        ((FragmentSearchTabletBinding) binding).ivSearchEmpty.setImageResource(R.mipmap.qr_help);
        // The video and people results use six-column grids and the channel results use four, each
        // with 30 dp gaps converted to pixels.
        V7GridLayoutManager manager = new V7GridLayoutManager(this, 6);
        ((FragmentSearchTabletBinding) binding).rvSearchVideoResult.addItemDecoration(new GridSpacingItemDecoration(6, UiUtils.dp2px(30), false));
        ((FragmentSearchTabletBinding) binding).rvSearchVideoResult.setLayoutManager(manager);
        // The video adapter receives 250 dp converted to pixels, together with videoList.
        videoAdapter = new VideoAdapter(UiUtils.dp2px(250), this, videoList);
        ((FragmentSearchTabletBinding) binding).rvSearchVideoResult.setAdapter(videoAdapter);
        // The video adapter starts with its loading flag set, before any results arrive.
        videoAdapter.loading = true;
        V7GridLayoutManager tagManager = new V7GridLayoutManager(this, 4);
        ((FragmentSearchTabletBinding) binding).rvSearchChannelResult.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dp2px(30), false));
        ((FragmentSearchTabletBinding) binding).rvSearchChannelResult.setLayoutManager(tagManager);
        tagAdapter = new ChannelAdapter(tagList, this);
        ((FragmentSearchTabletBinding) binding).rvSearchChannelResult.setAdapter(tagAdapter);
        V7GridLayoutManager resultManager = new V7GridLayoutManager(this, 6);
        ((FragmentSearchTabletBinding) binding).rvSearchPersonResult.addItemDecoration(new GridSpacingItemDecoration(6, UiUtils.dp2px(30), false));
        ((FragmentSearchTabletBinding) binding).rvSearchPersonResult.setLayoutManager(resultManager);
        resultAdapter = new CreditsAdapter(resultList, this);
        ((FragmentSearchTabletBinding) binding).rvSearchPersonResult.setAdapter(resultAdapter);
        ((FragmentSearchTabletBinding) binding).rvSearchResultTitle.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(20)));
        recommendAdapter = new ViewTypeAdapter(recommendList, this);
        ((FragmentSearchTabletBinding) binding).rvSearchResultTitle.setAdapter(recommendAdapter);
        // Reads the stored history, which performSearch writes newest first.
        ArrayList list = PreferenceStore.getInstance().getList(String.class, "sp_search_history");
        // With 14 stored queries the first 10 are shown; with none, the clear button, the history
        // list and its header are all hidden together.
        if (!list.isEmpty()) {
            // only the ten most recent searches are shown
            historyList.addAll(list.subList(0, Math.min(list.size(), 10)));
            ((FragmentSearchTabletBinding) binding).btnClearHistory.setVisibility(View.VISIBLE);
            ((FragmentSearchTabletBinding) binding).rvSearchHistory.setVisibility(View.VISIBLE);
            ((FragmentSearchTabletBinding) binding).llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            ((FragmentSearchTabletBinding) binding).btnClearHistory.setVisibility(View.GONE);
            ((FragmentSearchTabletBinding) binding).rvSearchHistory.setVisibility(View.GONE);
            ((FragmentSearchTabletBinding) binding).llSearchHistory.setVisibility(View.GONE);
        }
        ((FragmentSearchTabletBinding) binding).rvSearchHistory.setAnimation(null);
        // The history chips are laid out by a FlexboxLayoutManager, with 30 dp spacing added by
        // FlexItemDecoration.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.E(0);
        layoutManager.F(1);
        ((FragmentSearchTabletBinding) binding).rvSearchHistory.setLayoutManager(layoutManager);
        FlexItemDecoration decoration = new FlexItemDecoration(UiUtils.dp2px(30), 0, 0);
        ((FragmentSearchTabletBinding) binding).rvSearchHistory.addItemDecoration(decoration);
        historyAdapter = new MultiTypeAdapter(14, this, historyList);
        ((FragmentSearchTabletBinding) binding).rvSearchHistory.setAdapter(historyAdapter);
        // Builds the empty-state text from three strings: the outer two are colored b1, and the
        // middle one is white and padded with a space on each side; each span covers its whole
        // piece, so the colors do not bleed across the joins.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String suggestion1 = getString(R.string.search_empty_2);
        SpannableString suggestion1Span = new SpannableString(suggestion1);
        suggestion1Span.setSpan(new ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)), 0, suggestion1Span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(suggestion1Span);
        String suggestion2 = " " + getString(R.string.search_empty_3) + " ";
        SpannableString suggestion2Span = new SpannableString(suggestion2);
        suggestion2Span.setSpan(new ForegroundColorSpan(getColor(R.color.white)), 0, suggestion2Span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(suggestion2Span);
        String suggestion3 = getString(R.string.search_empty_4);
        SpannableString suggestion3Span = new SpannableString(suggestion3);
        suggestion3Span.setSpan(new ForegroundColorSpan(getColor(xyz.dortavo.view.R.color.b1)), 0, suggestion3Span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(suggestion3Span);
        ((FragmentSearchTabletBinding) binding).tvSearchEmptyContent.setText(spannableStringBuilder);
    }

    /**
     * Marked sticky, so a dislike posted before this activity registered is still delivered, and
     * it is handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        ArrayList list = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        // When no dislikes are stored, there is nothing to remove.
        if (list.isEmpty()) {
            return;
        }
        // Both loops run from the end, so a removal does not shift the indexes still to be
        // visited; the nested video lists are edited in place.
        for (int i = tagVideoList.size() - 1; i >= 0; i--) {
            TagVideoEntity entry = (TagVideoEntity) tagVideoList.get(i);
            List<VideoEntity> entryVideos = entry.getVideoList();
            if (entryVideos != null && !entryVideos.isEmpty()) {
                for (int j = entryVideos.size() - 1; j >= 0; j--) {
                    VideoEntity videoEntity = entryVideos.get(j);
                    if (videoEntity != null && list.contains(videoEntity.getVideoId())) {
                        entryVideos.remove(j);
                    }
                }
            }
        }
        // Removing from the back keeps i equal to the adapter position; for videos at positions 2
        // and 5, the adapter is told about 5 first and then 2.
        for (int i = videoList.size() - 1; i >= 0; i--) {
            VideoEntity videoEntity = (VideoEntity) videoList.get(i);
            if (videoEntity != null && list.contains(videoEntity.getVideoId())) {
                videoList.remove(i);
                videoAdapter.notifyItemRemoved(i);
            }
        }
    }

    public final void performSearch(String text) {
        int requestId = ++searchCount;
        String inputText = text.trim();
        ArrayList arrayList = PreferenceStore.getInstance().getList(String.class, "sp_search_history");
        // move the query to the front of the stored history
        arrayList.remove(inputText);
        // remove drops the first earlier copy of the query before the insert; with a history of
        // [b, a, c], a search for " a " is trimmed and stored as [a, b, c].
        arrayList.add(0, inputText);
        // The full list is saved with no length cap; only the displayed copy is cut to ten.
        PreferenceStore.getInstance().putList("sp_search_history", (arrayList));
        historyList.clear();
        historyList.addAll(arrayList.subList(0, Math.min(arrayList.size(), 10)));
        // The whole history adapter is refreshed, because moving a query to the front shifts every
        // entry after it.
        historyAdapter.notifyDataSetChanged();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the service exists and some view holds focus, because
        // that view's window token is needed.
        if (inputManager != null && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // A progress dialog is shown, and the empty view is hidden, before the new search request
        // is sent.
        UiUtils.showProgressDialog(this);
        ((FragmentSearchTabletBinding) binding).emptyView.setVisibility(View.GONE);
        ((SearchResultViewModel) viewModel).search(text);
        // Observers of the initial search list are removed, so after a search its updates no
        // longer reach this activity's dispatcher.
        LiveData liveSearch = ((SearchResultViewModel) viewModel).liveSearch;
        if (liveSearch != null) {
            liveSearch.removeObservers(this);
        }
        ((SearchResultViewModel) viewModel).liveSearchResult.observe(this, new ResultObserver(this, requestId, text, 1));
    }

}
