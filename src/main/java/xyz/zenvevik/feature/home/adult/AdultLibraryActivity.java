/*
 * Shows a seven-column grid of videos, loaded in pages of 21 from the view model's liveVideos
 * feed. initData resets to page 1 and calls loadVideos. A first-page load clears the list, fills
 * it with 21 null placeholders and then requests the page. The back, refresh, load-more and item
 * listeners are separate classes that hold this activity. initListener and loadVideos both use
 * videoAdapter, so initView has to run before either of them.
 */
package xyz.zenvevik.feature.home.adult;

import app.dispatch.ObserverDispatcher;
import app.sports.ActionClickListener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.VideoAdapter;

import ui.fragment.AdultLibraryRefreshListener;
import ui.fragment.AdultLibraryRunnable;
import ui.fragment.ItemEventListener;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.AdultViewModel;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import app.ui.binding.ActivityAdultLibraryBinding;

public class AdultLibraryActivity extends BaseActivity<AdultViewModel, ViewBinding> {
    public static final int defaultIndex = 0;
    /**
     * Page size 21 matches the placeholder count in loadVideos, which is exactly three full rows
     * of the seven-column grid.
     */
    public final PageInfo pageInfo = PageInfo.init(21);
    public final ArrayList<VideoEntity> videoList = new ArrayList<>();
    public VideoAdapter videoAdapter;
    public int selectedPosition = defaultIndex;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdultLibraryRunnable pendingRunnable = new AdultLibraryRunnable(this, 0);

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityAdultLibraryBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        pageInfo.setPage(1);
        loadVideos();
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((ActivityAdultLibraryBinding) binding).ivBack.setOnClickListener(new ActionClickListener(this, 9));
        ((ActivityAdultLibraryBinding) binding).refreshLayout.setOnRefreshListener(new AdultLibraryRefreshListener(this));
        ((ActivityAdultLibraryBinding) binding).refreshLayout.setOnLoadMoreListener(new AdultLibraryRefreshListener(this));
        // videoAdapter is only created in initView, so this line throws a NullPointerException if
        // initListener runs first.
        videoAdapter.itemListener = new ItemEventListener(this, 0);
    }

    @Override
    public final void initView() {
        int spanCount = 7;
        RecyclerView.LayoutManager layoutManager = new V7GridLayoutManager(this, spanCount);
        ((ActivityAdultLibraryBinding) binding).rvAdultLibrary.setSelectedItemAtCentered(true);
        ((ActivityAdultLibraryBinding) binding).rvAdultLibrary.addItemDecoration(new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(15), false));
        ((ActivityAdultLibraryBinding) binding).rvAdultLibrary.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(UiUtils.dp2px(240), this, videoList);
        ((ActivityAdultLibraryBinding) binding).rvAdultLibrary.setAdapter(videoAdapter);
    }

    public final void loadVideos() {
        // Only the first page resets the screen: it hides the empty view, re-enables load-more and
        // replaces the contents with placeholders. Later pages leave the current list untouched
        // here.
        if (pageInfo.getPage() == 1) {
            ((ActivityAdultLibraryBinding) binding).emptyView.setVisibility(View.GONE);
            ((ActivityAdultLibraryBinding) binding).refreshLayout.resetNoMoreData();
            videoList.clear();
            // placeholder items shown while the first page loads
            for (int i = 0; i < 21; i++) {
                // Null entries act as loading slots, so the adapter has to accept null items in
                // videoList.
                videoList.add(null);
            }
            videoAdapter.notifyDataSetChanged();
        }

        viewModel.getVideoList(this, pageInfo.getPage(), pageInfo.getPageSize());
        // Results arrive asynchronously through liveVideos, and the observer is bound to this
        // activity's lifecycle.
        viewModel.liveVideos.observe(this, new ObserverDispatcher(this, 5));
    }
}
