/*
 * Runs the TV search screen, laid out as a saved-history panel, hot-word list, video grid, related
 * grid and album grid. initView builds every list and adapter, and the initial panel depends on
 * whether saved history exists; initListener then attaches click handlers to those adapters, so it
 * relies on initView having run first. initData requests the initial list and observes liveSearch.
 * A finished input goes through onDone to performSearch, which updates the saved history, starts
 * the query and moves observation from liveSearch to liveSearchResult. onKeyRight moves D-pad
 * focus into the first non-empty result list, and a DislikeEvent removes disliked videos from the
 * loaded results.
 */
package xyz.zenvevik.ui.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import m6.Prefs;

import ne.ActivitySearchTvBinding;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tf.HotWordAdapter;
import tf.HotWordClickListener;
import tf.ItemClickListener;
import tf.RelatedVideoAdapter;
import tf.SearchAlbumAdapter;
import tf.SearchHistoryAdapter;
import tf.SearchObserver;
import tf.SearchScrollRunnable;
import tf.VideoItemClickListener;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.ui.main.adapter.VideoAdapter;
import xyz.dortavo.api.entity.AlbumEntity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.SearchResultViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.FlexItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.input.OnInputListener;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import ye.HistoryItemListener;

public class SearchTvActivity extends BaseActivity implements OnInputListener {

    public final static int DEFAULT_POSITION = 0;
    /**
     * Grouped results; onMessageEvent prunes the nested video list inside each entry in place.
     */
    public final ArrayList<TagVideoEntity> tagVideoList = new ArrayList<>();
    public final ArrayList<VideoEntity> videoList = new ArrayList<>();
    public final ArrayList<VideoEntity> relatedList = new ArrayList<>();
    public final ArrayList<AlbumEntity.RecordsEntity> albumList = new ArrayList<>();
    public final ArrayList<String> hotWordList = new ArrayList<>();
    public final ArrayList<String> historyList = new ArrayList<>();
    public VideoAdapter videoAdapter;
    public RelatedVideoAdapter relatedAdapter;
    public SearchAlbumAdapter albumAdapter;
    /**
     * Cleared by every new search; while non-null, onKeyRight posts the focus runnable to this
     * view instead of jumping to the first item of a result list.
     */
    public View focusedView;
    public int selectedIndex = -1;
    public InputView searchInput;
    public HotWordAdapter hotWordAdapter;
    public SearchHistoryAdapter historyAdapter;

    @Override
    public final ViewBinding getViewBinding() {
        // Inflated without a parent; every method here casts the stored binding back to
        // ActivitySearchTvBinding.
        return ActivitySearchTvBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Shows the initial list before any query, through an observer created with mode 0;
     * performSearch later removes every observer on liveSearch.
     */
    @Override
    public final void initData() {
        ((ActivitySearchTvBinding) binding).noData.setVisibility(View.GONE);
        // 获取搜索列表
        ((SearchResultViewModel) viewModel).getSearchList();
        // 观察搜索列表
        ((SearchResultViewModel) viewModel).liveSearch.observe(this, new SearchObserver(this, 0));
    }


    @Override
    public final void initListener() {
        searchInput.setOnInputListener(this);
        // The related and album listeners share one class, and the second argument (0 for related,
        // 1 for album) tells them apart.
        videoAdapter.onItemListener = new VideoItemClickListener(this);
        relatedAdapter.setOnItemListener(new ItemClickListener(this, 0));
        albumAdapter.setOnItemListener(new ItemClickListener(this, 1));
        //热门搜索
        hotWordAdapter.setOnItemListener(new HotWordClickListener(this));
        //历史记录
        historyAdapter.setOnItemListener(new HistoryItemListener(this, 2));
        ((ActivitySearchTvBinding) binding).clearHistory.setOnClickListener(v -> {
            // Writes an empty list under the same key that initView and performSearch read, then
            // shows the same layout as initView's empty-history branch.
            PreferenceStore.getInstance().putList("sp_search_history", new ArrayList<String>());
            ((ActivitySearchTvBinding) binding).listContainer.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).clearHistory.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).historyList.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).assembly.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).hotWord.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).videoList.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public final void initView() {
        Prefs.logPage("SearchPage");
        ((ActivitySearchTvBinding) binding).scanSwitch.setVisibility(View.VISIBLE);
        ((ActivitySearchTvBinding) binding).scanSwitch.setImageResource(R.mipmap.qr_help);
        searchInput = ((ActivitySearchTvBinding) binding).searchInput;
        searchInput.setOnInputListener(this);
        // Posting queues the runnable on the view's message queue, so it runs after initView has
        // returned rather than during setup.
        searchInput.post(new SearchScrollRunnable(this,4));

        // 视频
        V7GridLayoutManager videoManager = new V7GridLayoutManager(this, 4);
        ((ActivitySearchTvBinding) binding).videoList.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dp2px(30), true));
        ((ActivitySearchTvBinding) binding).videoList.setLayoutManager(videoManager);
        videoAdapter = new VideoAdapter(UiUtils.dp2px(250), this, videoList);
        ((ActivitySearchTvBinding) binding).videoList.setAdapter(videoAdapter);
        videoAdapter.loadMore = true;

        //相关推荐
        V7GridLayoutManager relatedManager = new V7GridLayoutManager(this, 2);
        ((ActivitySearchTvBinding) binding).relatedList.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dp2px(30), true));
        ((ActivitySearchTvBinding) binding).relatedList.setLayoutManager(relatedManager);
        relatedAdapter = new RelatedVideoAdapter(relatedList, this);
        ((ActivitySearchTvBinding) binding).relatedList.setAdapter(relatedAdapter);

        //专辑
        V7GridLayoutManager albumManager = new V7GridLayoutManager(this, 4);
        ((ActivitySearchTvBinding) binding).albumList.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dp2px(30), true));
        ((ActivitySearchTvBinding) binding).albumList.setLayoutManager(albumManager);
        albumAdapter = new SearchAlbumAdapter(albumList, this);
        ((ActivitySearchTvBinding) binding).albumList.setAdapter(albumAdapter);

        //热门搜索
        ((ActivitySearchTvBinding) binding).hotWord.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(20), 0, 0));
        hotWordAdapter = new HotWordAdapter(this, hotWordList);
        ((ActivitySearchTvBinding) binding).hotWord.setAdapter(hotWordAdapter);

        // Shows at most ten saved entries, e.g. 14 stored gives the first 10; performSearch
        // inserts at index 0, so these are the newest. addAll copies the subList view into
        // historyList.
        ArrayList<String> tempList = PreferenceStore.getInstance().getList(String.class, "sp_search_history");
        // With saved history the history panel is shown and the hot words and video grid are
        // hidden; with none, the reverse.
        if (!tempList.isEmpty()) {
            historyList.addAll(tempList.subList(0, Math.min(tempList.size(), 10)));
            ((ActivitySearchTvBinding) binding).listContainer.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).clearHistory.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).historyList.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).assembly.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).hotWord.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).videoList.setVisibility(View.GONE);
        } else {
            ((ActivitySearchTvBinding) binding).listContainer.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).clearHistory.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).historyList.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).assembly.setVisibility(View.GONE);
            ((ActivitySearchTvBinding) binding).hotWord.setVisibility(View.VISIBLE);
            ((ActivitySearchTvBinding) binding).videoList.setVisibility(View.VISIBLE);
        }
        ((ActivitySearchTvBinding) binding).historyList.setAnimation(null);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // 设置布局方向为水平（ROW for horizontal layout）
        flexboxLayoutManager.E(FlexDirection.ROW);
        // 设置换行策略为WRAP，允许标签换行
        flexboxLayoutManager.F(FlexWrap.WRAP);
        // 设置主轴的对齐方式为左对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ((ActivitySearchTvBinding) binding).historyList.setLayoutManager(flexboxLayoutManager);
        // 设置标签之间的间距
        FlexItemDecoration decoration = new FlexItemDecoration(UiUtils.dp2px(30), 0, 0);
        ((ActivitySearchTvBinding) binding).historyList.addItemDecoration(decoration);
        //历史记录
        historyAdapter = new SearchHistoryAdapter(historyList, this);
        ((ActivitySearchTvBinding) binding).historyList.setAdapter(historyAdapter);

        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 创建第一个字符串
        String string1 = getString(R.string.search_empty_2);
        // The empty-result line is built from three spans that each cover their whole piece: the
        // outer two use colour b1 and the middle one is white, padded with a space on each side.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a piece's edges from taking its
        // colour.
        SpannableString spannableString1 = new SpannableString(string1);

        // 设置第一个字符串的颜色
        int color1 = ContextCompat.getColor(this, xyz.dortavo.view.R.color.b1);
        spannableString1.setSpan(new ForegroundColorSpan(color1), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString1);

        // 创建第二个字符串
        String string2 = " " + getString(R.string.search_empty_3) + " ";
        SpannableString spannableString2 = new SpannableString(string2);

        // 设置第二个字符串的颜色为白色
        int color2 = ContextCompat.getColor(this, R.color.white);
        spannableString2.setSpan(new ForegroundColorSpan(color2), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);

        // 创建第三个字符串
        String string3 = getString(R.string.search_empty_4);
        SpannableString spannableString3 = new SpannableString(string3);

        // 设置第三个字符串的颜色
        int color3 = ContextCompat.getColor(this, xyz.dortavo.view.R.color.b1);
        spannableString3.setSpan(new ForegroundColorSpan(color3), 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString3);

        // 将 SpannableStringBuilder 设置到 TextView
        ((ActivitySearchTvBinding) binding).line3.setText(spannableStringBuilder);
    }


    /**
     * Typing alone never searches; only onDone does.
     */
    @Override
    public final void onInput(String value) {
    }

    @Override
    public final void onDone(String value) {

        // Rejects a single space and the empty string; other whitespace-only input still reaches
        // performSearch, where it is trimmed.
        if (value.equals(" ")) {
            return;
        }
        if (value.isEmpty()) {
            return;
        }
        performSearch(value);
    }

    /**
     * Public entry point for a search, reached from onDone. Order matters: history is saved and
     * redrawn first, then the keyboard is hidden, a progress dialog is shown, and the query is
     * sent before the observer is switched.
     */
    public final void performSearch(String value) {

        focusedView = null;

        ((ActivitySearchTvBinding) binding).assembly.setVisibility(View.GONE);
        // The trimmed keyword is used only for history; the view model receives the untrimmed
        // value.
        String keyword = value.trim();
        //  历史记录存储
        ArrayList<String> searchList = PreferenceStore.getInstance().getList(String.class, "sp_search_history");
        // Moving a repeated keyword to the front keeps history free of duplicates, e.g. [a, b, c]
        // then searching b gives [b, a, c]. remove(Object) drops only the first match.
        searchList.remove(keyword);
        searchList.add(0, keyword);
        PreferenceStore.getInstance().putList("sp_search_history", searchList);

        historyList.clear();
        // Only the in-memory copy is capped at ten; the stored list keeps every entry.
        historyList.addAll(searchList.subList(0, Math.min(searchList.size(), 10)));

        historyAdapter.notifyDataSetChanged();

        // 隐藏软键盘
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs a window token, so it is skipped when no view has focus.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        }

        // Hides the no-data view before the new results arrive.
        UiUtils.showProgressDialog(this);
        ((ActivitySearchTvBinding) binding).noData.setVisibility(View.GONE);
        ((SearchResultViewModel) viewModel).search(value);
        // 观察搜索结果
        if (((SearchResultViewModel) viewModel).liveSearch != null) {
            ((SearchResultViewModel) viewModel).liveSearch.removeObservers(this);
        }
        ((SearchResultViewModel) viewModel).liveSearchResult.observe(this, new SearchObserver(this, 1));
    }


    /**
     * Left is left to default handling.
     */
    @Override
    public void onKeyLeft(View view) {

    }

    /**
     * Returns true when it moves focus itself. The history panel (assembly) being visible takes
     * priority and returns false. Otherwise a remembered focusedView wins, then the first
     * non-empty list in the order video, related, album. That list is scrolled to position 0
     * before the runnable is posted, so the runnable runs after the scroll. Example: no videos but
     * three related items gives related scrolled to 0 with mode 2.
     */
    @Override
    public final boolean onKeyRight(View view) {

        if (((ActivitySearchTvBinding) binding).assembly.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (focusedView != null) {
            focusedView.post(new SearchScrollRunnable(this,0));
            return true;
        } else if (!videoList.isEmpty()) {
            ((ActivitySearchTvBinding) binding).videoList.scrollToPosition(DEFAULT_POSITION);
            ((ActivitySearchTvBinding) binding).videoList.post(new SearchScrollRunnable(this, 1));
            return true;
        } else if (!relatedList.isEmpty()) {
            ((ActivitySearchTvBinding) binding).relatedList.scrollToPosition(DEFAULT_POSITION);
            ((ActivitySearchTvBinding) binding).relatedList.post(new SearchScrollRunnable(this, 2));
            return true;
        } else if (!albumList.isEmpty()) {
            ((ActivitySearchTvBinding) binding).albumList.scrollToPosition(DEFAULT_POSITION);
            ((ActivitySearchTvBinding) binding).albumList.post(new SearchScrollRunnable(this, 3));
            return true;
        }
        return false;
    }

    /**
     * Sticky delivery also hands over the last posted DislikeEvent when this subscriber registers.
     * The event itself is ignored and the disliked ids are read from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        ArrayList<Integer> dislikeList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");

        if (dislikeList.isEmpty()) {
            return;
        }

        // Remove items from tagVideoList
        Iterator<TagVideoEntity> tagVideoIterator = tagVideoList.iterator();
        while (tagVideoIterator.hasNext()) {
            TagVideoEntity tagVideo = tagVideoIterator.next();
            // This local shadows the field videoList; inside this loop it refers to the tag's own
            // list.
            List<VideoEntity> videoList = tagVideo.getVideoList();
            if (videoList != null && !videoList.isEmpty()) {
                // Iterator.remove is the only way to delete while iterating without a
                // ConcurrentModificationException.
                Iterator<VideoEntity> videoIterator = videoList.listIterator();
                while (videoIterator.hasNext()) {
                    VideoEntity video = videoIterator.next();
                    if (video != null && dislikeList.contains(video.getVideoId())) {
                        videoIterator.remove(); // Remove video from the tag's videoList
                    }
                }
            }
        }

        // Remove items from videoList, iterating backwards so indices stay valid
        for (int index = videoList.size() - 1; index >= 0; index--) {
            VideoEntity video = videoList.get(index);
            if (video != null && dislikeList.contains(video.getVideoId())) {
                videoList.remove(index);
                videoAdapter.notifyItemRemoved(index); // Notify adapter about removal
            }
        }
    }

}
