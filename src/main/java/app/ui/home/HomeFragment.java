/*
 * Builds the recommendation home screen: a header with recent-play and tag rows above a vertical
 * list of video collections paged in from RecommendViewModel. initListener and initData use
 * videoAdapter and homeBinding, which initView creates, so initView has to run first. Data comes
 * back through LiveData observers, with HomeDataObserver kind 0 for recent items, 1 for the random
 * video and 2 for recommendations. Scroll, key, click, refresh and load-more events go to
 * HomeFragmentListener instances. The fragment registers with EventBus in initView and unregisters
 * in onDestroy, and it uses EventBus to drop disliked videos.
 */
package app.ui.home;

import app.dispatch.MultiKeyListener;
import app.sports.ActionClickListener;
import app.sports.FocusChangeListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import client.ApiClient;
import org.greenrobot.eventbus.EventBus;
import com.google.android.gms.internal.pal.CommonHelpers;

import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

import app.ui.binding.FragmentRecommendBinding;
import app.ui.binding.HeaderForYouBinding;

public class HomeFragment extends BaseFragment<RecommendViewModel, ViewBinding> {
    /**
     * onResume skips the recent reload while this is null.
     */
    public RecordAdapter recentAdapter;
    public HeaderForYouBinding homeBinding;
    public final ArrayList<VideoCollectionEntity> videoList = new ArrayList<>();
    public HomeCollectionAdapter videoAdapter;
    /**
     * The current random pick; onMessageEvent checks its id against the dislike list.
     */
    public VideoInfoEntity randomVideo;
    /**
     * The view that focus() restores; null falls back to flContent.
     */
    public View focusView;
    /**
     * Paging state read by loadRecommend, where page 1 means a fresh list. initData and clearData
     * reset it with PageInfo.init(3).
     */
    public PageInfo pageInfo = PageInfo.init(3);
    /**
     * Its size sets how many rvRecent children loadRecentAndFocus checks for focus.
     */
    public final ArrayList itemList = new ArrayList<>();
    /**
     * While this is false, initData inserts a placeholder row; clearData sets it back to false.
     */
    public boolean loaded = false;
    public final ArrayList pendingList = new ArrayList<>();

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRecommendBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("RecommendPage");
        EventBus.getDefault().register(this);
        homeBinding = ((FragmentRecommendBinding) binding).headerForYou;
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ((FragmentRecommendBinding) binding).rvRecommend.setLayoutManager(manager);
        ((FragmentRecommendBinding) binding).rvRecommend.setAnimation(null);
        SpacesItemVerDecoration itemVerDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(15), 0, 0);
        ((FragmentRecommendBinding) binding).rvRecommend.addItemDecoration(itemVerDecoration);
        videoAdapter = new HomeCollectionAdapter(requireActivity(), videoList);
        ((FragmentRecommendBinding) binding).rvRecommend.setAdapter(videoAdapter);
        LinearLayoutManager tagM = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        SpacesItemHorDecoration tHor = new SpacesItemHorDecoration(UiUtils.dp2px(10), 0, 0);
        homeBinding.rvTags.addItemDecoration(tHor);
        homeBinding.rvTags.setLayoutManager(tagM);
        // Starts a background load whose result is delivered to LiveListCallback kind 0.
        ApiClient.getInstance().loadInBackground(new LiveListCallback(this, 0));
    }

    @Override
    public final void initListener() {
        ((FragmentRecommendBinding) binding).nsvRecommend.setOnScrollChangeListener(new HomeFragmentListener(this));
        videoAdapter.keyListener = new HomeFragmentListener(this);
        videoAdapter.clickListener = new HomeFragmentListener(this);
        homeBinding.flContent.setOnKeyListener(new MultiKeyListener(this, 7));
        homeBinding.flContent.setOnFocusChangeListener(new FocusChangeListener(this, 6));
        homeBinding.flContent.setOnClickListener(new ActionClickListener(this, 12));
        ((FragmentRecommendBinding) binding).refreshLayout.setOnRefreshListener(new HomeFragmentListener(this));
        ((FragmentRecommendBinding) binding).refreshLayout.setOnLoadMoreListener(new HomeFragmentListener(this));
    }

    @Override
    public final void initData() {
        // Returns early when the fragment is not added, before any binding or viewModel calls.
        if (!isAdded()) {
            return;
        }
        // Restarts paging at the first page and clears the no-more-data flag, so load-more works
        // again after an earlier end of list.
        pageInfo = PageInfo.init(3);
        ((FragmentRecommendBinding) binding).refreshLayout.resetNoMoreData();
        if (!loaded) {
            videoList.clear();
            // placeholder rows shown until the first page arrives
            VideoCollectionEntity tmp = new VideoCollectionEntity();
            ArrayList<VideoEntity> tmpList = new ArrayList<>();
            tmp.setVideoList(tmpList);
            // Seven null entries fill that single row. The adapter redraws it at once, and this
            // step is skipped while videoAdapter is not yet built.
            for (int i = 0; i < 7; i++) {
                tmp.getVideoList().add(null);
            }
            videoList.add(tmp);
            if (videoAdapter != null) {
                videoAdapter.setExpanded(true);
                videoAdapter.notifyDataSetChanged();
            }
        }
        viewModel.getRandomVideo();
        // Observed with the fragment itself as owner, while the recommendation list in
        // loadRecommend uses the view lifecycle owner.
        viewModel.liveRandom.observe(this, new HomeDataObserver(this, 1));
        loadRecommend();
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        if (!isAdded()) {
            return;
        }
        // Clearing focusView makes the next focus() call start at flContent.
        focusView = null;
        ((FragmentRecommendBinding) binding).refreshLayout.autoRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DislikeEvent event) {
        // Reads the disliked ids stored under sp_dislike_list, and an empty list ends the handler.
        // Because the subscription is sticky, the last posted event is delivered again when
        // initView registers.
        ArrayList<Integer> idList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (idList.isEmpty()) {
            return;
        }
        // A new random video is fetched only when the current one is on the dislike list.
        if (randomVideo != null && idList.contains(randomVideo.getId())) {
            viewModel.getRandomVideo();
            viewModel.liveRandom.observe(this, new HomeDataObserver(this, 1));
        }
        if (videoAdapter != null) {
            videoAdapter.removeVideos(idList);
        }
    }

    public final void loadRecommend() {
        // On the first page the adapter is reset and its loading footer hidden before the fetch.
        if (pageInfo.getPage() == 1) {
            videoAdapter.reset();
            videoAdapter.showLoadingFooter(false);
        }
        viewModel.getRecommend(pageInfo.getPage(), pageInfo.getPageSize());
        viewModel.liveRecommend.observe(getViewLifecycleOwner(), new HomeDataObserver(this, 2));
    }

    public final void loadRecentAndFocus() {
        // Checks the first itemList.size() children of rvRecent. If any of them holds focus, focus
        // moves to flContent before the recent list is reloaded, so it is not left on a row the
        // reload may rebind.
        boolean focused = false;
        if (!itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                View view = CommonHelpers.childAt(homeBinding.rvRecent, i);
                if (view != null && view.hasFocus()) {
                    focused = true;
                }
            }
        }
        if (focused) {
            homeBinding.flContent.requestFocus();
        }
        viewModel.getRecentList();
        viewModel.liveRecentList.observe(this, new HomeDataObserver(this, 0));
    }

    @Override
    public final boolean scrollToTop() {
        // Returns true when the fragment is not added and false when a binding is missing.
        // Otherwise it centers flContent in nsvRecommend, clears focusView and returns true.
        if (isAdded()) {
            if (binding != null && homeBinding != null) {
                UiUtils.scrollViewScrollToCenter(((FragmentRecommendBinding) binding).nsvRecommend, homeBinding.flContent);
                focusView = null;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final void focus() {
        AppState.getInstance().getClass();
        if (focusView == null) {
            focusView = homeBinding.flContent;
        }
        // A remembered view gets focus only while it is attached, visible and focusable. Otherwise
        // the header is scrolled into view and focus is requested on flContent. Both requests are
        // posted, so they run after pending layout.
        if (focusView.isAttachedToWindow() && focusView.getVisibility() == View.VISIBLE && focusView.isFocusable()) {
            focusView.post(new FocusRequester(this, 0));
        } else {
            UiUtils.scrollViewScrollToCenter(((FragmentRecommendBinding) binding).nsvRecommend, homeBinding.flContent);
            homeBinding.flContent.post(new FocusRequester(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null recentAdapter means the recent row is not set up yet, so nothing is reloaded.
        if (recentAdapter == null) {
            return;
        }
        loadRecentAndFocus();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads recent items each time the fragment is shown again.
        if (!hidden) {
            loadRecentAndFocus();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void clearData() {
        // Returns the fragment to its pre-load state, so the next initData shows placeholders
        // again; the recent row and view1 are hidden.
        videoList.clear();
        pageInfo = PageInfo.init(3);
        loaded = false;
        randomVideo = null;
        itemList.clear();
        homeBinding.view1.setVisibility(View.GONE);
        homeBinding.rvRecent.setVisibility(View.GONE);
    }
}
