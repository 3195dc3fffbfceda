/*
 * Shows a paged, seven-column grid of videos fetched through the view model, starting again from
 * page one on first load. loadVideos resets the shared videoList to 21 null placeholders when on
 * page one, then requests the current page and observes the live result. initView builds the
 * adapter over videoList, and both loadVideos and initListener dereference that adapter, so they
 * depend on initView having run first.
 */
package xyz.zenvevik.legacy.main.home.adult;

import adult.RefreshLoadMoreListener;
import adult.ScrollRunnable;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.textfield.ScreenClickListener;

import databinding.AdultLibraryBinding;

import java.util.ArrayList;

import observer.LiveDataObserver;

import androidx.viewbinding.ViewBinding;

import video.VideoAdapter;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.viewmodel.AdultViewModel;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class AdultLibraryActivity extends BaseActivity {
    public VideoAdapter adapter;
    /**
     * Same list instance the adapter renders, so it may briefly hold null placeholder entries
     * instead of videos.
     */
    public final ArrayList videoList = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Page size 21 equals the placeholder count, which is three full rows of the seven-column
     * grid.
     */
    public final PageInfo pageInfo = PageInfo.init(21);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScrollRunnable scrollRunnable = new ScrollRunnable(this, 0);

    /**
     * On page 1 the empty view, the no-more-data state and the list are reset before the request;
     * any other page is requested without touching the current list.
     */
    public final void loadVideos() {
        if (this.pageInfo.getPage() == 1) {
            ((AdultLibraryBinding) this.binding).emptyView.setVisibility(View.GONE);
            ((AdultLibraryBinding) this.binding).refreshLayout.resetNoMoreData();
            this.videoList.clear();
            // Placeholder entries shown while the first page loads
            for (int i = 0; i < 21; i++) {
                this.videoList.add(null);
            }
            // Redraws the grid so the placeholders appear before the first response arrives.
            this.adapter.notifyDataSetChanged();
        }
        ((AdultViewModel) this.viewModel).getVideoList(this, this.pageInfo.getPage(), this.pageInfo.getPageSize());
        ((AdultViewModel) this.viewModel).liveVideos.observe(this, new LiveDataObserver(this, 8));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return AdultLibraryBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // Forcing page 1 makes loadVideos take its reset branch on first load.
        this.pageInfo.setPage(1);
        loadVideos();
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((AdultLibraryBinding) this.binding).backButton.setOnClickListener(new ScreenClickListener(this, 25));
        ((AdultLibraryBinding) this.binding).refreshLayout.setOnRefreshListener(new RefreshLoadMoreListener(this));
        ((AdultLibraryBinding) this.binding).refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(this));
        this.adapter.itemListener = new videolist.VideoItemListener(this, 3);
    }

    @Override
    public final void initView() {
        // Otherwise the back button keeps the visibility set in its layout.
        if (AppUtils.getInstance().isTouchDevice) {
            ((AdultLibraryBinding) this.binding).backButton.setVisibility(View.VISIBLE);
        }
        V7GridLayoutManager v7GridLayoutManager = new V7GridLayoutManager(this, 7);
        ((AdultLibraryBinding) this.binding).recyclerView.setSelectedItemAtCentered(true);
        ((AdultLibraryBinding) this.binding).recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, UiUtils.dp2px(15.0f), false));
        ((AdultLibraryBinding) this.binding).recyclerView.setLayoutManager(v7GridLayoutManager);
        // The adapter wraps videoList itself, so edits to that list followed by a notify call are
        // what update the grid.
        VideoAdapter videoAdapter = new VideoAdapter(UiUtils.dp2px(240.0f), this, this.videoList);
        this.adapter = videoAdapter;
        ((AdultLibraryBinding) this.binding).recyclerView.setAdapter(videoAdapter);
    }
}
