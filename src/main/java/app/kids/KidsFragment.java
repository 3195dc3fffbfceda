/*
 * Kids page fragment showing a header (a carousel of top videos, details of the selected video and
 * a topic grid) above a paged list of video collections. Loading runs as a chain: initData
 * requests the top list; KidsObserver kind 0 fills the carousel, binds the first video and
 * requests topics; kind 2 fills the grid and calls loadKidsList; kind 1 fills or appends
 * collection rows. pageInfo holds the paging state shared with KidsListener, which advances pages
 * and handles refresh, focus and keys. Sticky dislike events prune disliked videos from the
 * carousel and the rows.
 */
package app.kids;

import androidx.viewbinding.ViewBinding;
import app.camera.DeferredWorkRunnable;
import app.dispatch.MultiTypeAdapter;
import layout.LayoutChangeHandler;
import app.player.PlayerUrlHelper;
import app.sports.MultiItemListener;
import app.sports.MultiScrollListener;
import ui.fragment.ItemEventListener;
import org.greenrobot.eventbus.EventBus;
import app.ui.binding.FragmentKidBinding;
import app.ui.binding.KidsHeaderBinding;

import adapter.VideoAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.KidsViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

/**
 * Kids fragment
 */
public class KidsFragment extends BaseFragment<KidsViewModel, ViewBinding> {

    /**
     * Carousel adapter backed by topList; every change to that list must be followed by one of its
     * notify calls.
     */
    public VideoAdapter topAdapter;
    /**
     * Starts as ten null placeholders from initView; KidsObserver replaces them with entities
     * built from the top list response.
     */
    public final ArrayList<VideoEntity> topList = new ArrayList<>();
    /**
     * Filled from the same response as topList, so once loaded, index i in both lists is the same
     * video; onMessageEvent removes from both at one index.
     */
    public final java.util.ArrayList<VideoInfoEntity> topVideoInfos = new java.util.ArrayList<>();
    /**
     * Holds the page number, page size, loading flag and has-more flag. clearData and initData
     * reset it with PageInfo.init(3), so a refresh starts paging over.
     */
    public PageInfo pageInfo = PageInfo.init(3);

    public HomeCollectionAdapter rowAdapter;
    /**
     * Collection rows shown below the header in rvKids. The header takes adapter position 0, so
     * row i sits at position i + 1.
     */
    public final ArrayList<VideoCollectionEntity> kidsList = new ArrayList<>();
    /**
     * Raw list of topic entries backing gridAdapter.
     */
    public final ArrayList kidTopicList = new ArrayList<>();
    public MultiTypeAdapter gridAdapter;
    /**
     * Last video bound into the header, compared by id so bindVideoDetail skips rebinding the same
     * video.
     */
    public VideoInfoEntity currentVideo;
    public KidsHeaderBinding contentBinding;
    /**
     * View that regains focus in focus(). KidsListener stores it on D-pad left; refresh and
     * scrollToTop clear it.
     */
    public View lastFocusedView;
    public int focusIndex = -1;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentKidBinding.inflate(inflater, container, false);
    }

    @Override
    public final void clearData() {
        // Empties all data and returns the header to its skeleton state; the binding check covers
        // calls made before initView has inflated it.
        topList.clear();
        topVideoInfos.clear();
        kidsList.clear();
        kidTopicList.clear();
        currentVideo = null;
        pageInfo = PageInfo.init(3);

        if (contentBinding != null) {
            contentBinding.shimmerViewContainer.setVisibility(View.VISIBLE);
            contentBinding.llInfoSkeleton.setVisibility(View.VISIBLE);
            contentBinding.tvTrendingNowSkeleton.setVisibility(View.VISIBLE);
            contentBinding.llInfo.setVisibility(View.GONE);
            contentBinding.tvYourFriends.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
        // Skips when not attached, since the view model and the view lifecycle owner are used
        // below.
        if (!isAdded()) {
            return;
        }
        // Resetting paging and the no-more-data flag lets load-more work again after an earlier
        // list ran out.
        pageInfo = PageInfo.init(3);
        ((FragmentKidBinding) binding).refreshLayout.resetNoMoreData();
        viewModel.getTopVideoList();
        // This observer continues the chain to the topics and then to the collection rows.
        viewModel.liveTopList.observe(getViewLifecycleOwner(), new KidsObserver(this, 0));
    }

    @Override
    public final void initView() {
        // Records a screen-view analytics event.
        AppUtils.logScreenView("KidsPage");
        // Header
        contentBinding = KidsHeaderBinding.inflate(getLayoutInflater(), null, false);
        // Init EventBus
        EventBus.getDefault().register(this);

        // Topic grid
        V7GridLayoutManager v7GridLayoutManager = new V7GridLayoutManager(getContext(), 4);
        int space = UiUtils.dp2px(15);

        // Four columns to match the layout manager's span count, with 15 dp gaps.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, space, true);
        contentBinding.rvKidTopic.addItemDecoration(gridSpacingItemDecoration);
        contentBinding.rvKidTopic.setLayoutManager(v7GridLayoutManager);
        gridAdapter =
            new MultiTypeAdapter(7, requireActivity(), kidTopicList);
        contentBinding.rvKidTopic.setAdapter(gridAdapter);

        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(requireActivity());
        ((FragmentKidBinding) binding).rvKids.setLayoutManager(linearLayoutManager);
        int spaceVer = UiUtils.dp2px(15);

        SpacesItemVerDecoration itemVerDecoration = new SpacesItemVerDecoration(spaceVer);
        ((FragmentKidBinding) binding).rvKids.addItemDecoration(itemVerDecoration);
        rowAdapter = new HomeCollectionAdapter(requireActivity(), kidsList);
        ((FragmentKidBinding) binding).rvKids.setAdapter(rowAdapter);
        // Add header
        rowAdapter.headerView = contentBinding.root;
        // Tells the adapter about the header row so it is drawn before any data arrives.
        rowAdapter.notifyItemInserted(0);

        // Placeholders until the top list is loaded
        topList.clear();
        // Null entries keep ten carousel cells on screen while loading; onMessageEvent skips them.
        for (int i = 0; i < 10; i++) {
            topList.add(null);
        }

        int hotKidSpace = UiUtils.dp2px(10);
        SpacesItemHorDecoration itemDecoration = new SpacesItemHorDecoration(hotKidSpace);
        contentBinding.rvKidHot.addItemDecoration(itemDecoration);
        topAdapter = new VideoAdapter(requireActivity(), topList, UiUtils.dp2px(340));
        contentBinding.rvKidHot.setAdapter(topAdapter);
    }

    @Override
    public final void initListener() {
        // Several separate KidsListener instances all forward to this fragment, so they share its
        // state and pageInfo.
        rowAdapter.clickListener = new KidsListener(this);
        ((FragmentKidBinding) binding).rvKids.addOnScrollListener(new MultiScrollListener(this, 2));

        gridAdapter.setOnItemListener(new MultiItemListener(this, 1));
        rowAdapter.keyListener = new KidsListener(this);
        ((FragmentKidBinding) binding).root.addOnLayoutChangeListener(new LayoutChangeHandler(this, 2));
        ((FragmentKidBinding) binding).refreshLayout.setOnRefreshListener(new KidsListener(this));
        ((FragmentKidBinding) binding).refreshLayout.setOnLoadMoreListener(new KidsListener(this));
        topAdapter.itemListener = new ItemEventListener(this, 3);
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        // Dropping the saved view makes focus() fall back to the first carousel item after the
        // refresh.
        lastFocusedView = null;
        ((FragmentKidBinding) binding).refreshLayout.autoRefresh();
    }

    @Override
    public final void focus() {
        // With no saved view, focus goes to the first child the carousel's layout manager
        // currently holds. Nothing happens if there is no layout manager or no child yet.
        if (lastFocusedView == null) {
            LinearLayoutManager layoutManager =
                (LinearLayoutManager) contentBinding.rvKidHot.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            View firstView = layoutManager.getChildAt(0);
            if (firstView != null) {
                lastFocusedView = firstView;
                lastFocusedView.requestFocus();
            }
            return;
        }

        // The saved view is handled through its message queue, so this work runs after any pending
        // layout passes.
        lastFocusedView.post(new DeferredWorkRunnable(this, 1));
    }

    public final void loadKidsList() {
        // On the first page, the row adapter is reset and its loading footer hidden before the
        // request.
        if (pageInfo.getPage() == 1) {
            rowAdapter.reset();
            if (rowAdapter.loadingFooter) {
                rowAdapter.showLoadingFooter(false);
            }
        }
        viewModel.getKidsList(pageInfo.getPage(), pageInfo.getPageSize());
        // Results arrive in KidsObserver kind 1, which replaces the rows on page 1 and appends
        // them otherwise.
        viewModel.liveKidsList.observe(getViewLifecycleOwner(), new KidsObserver(this, 1));
    }

    @Override
    public final boolean scrollToTop() {
        // Returns false before the view binding exists, so callers can tell nothing scrolled.
        if (binding == null) {
            return false;
        }
        ((FragmentKidBinding) binding).rvKids.scrollToPosition(0);
        lastFocusedView = null;
        return true;
    }

    public final void bindVideoDetail(VideoInfoEntity video) {
        // Expects a non-null video. clearData nulls currentVideo, so the same video is bound again
        // after a reload.
        if (currentVideo != null && currentVideo.getId().equals(video.getId())) return;
        currentVideo = video;

        // Replaces the skeleton with real content on the first bind.
        contentBinding.shimmerViewContainer.setVisibility(View.GONE);
        contentBinding.llInfoSkeleton.setVisibility(View.GONE);
        contentBinding.tvTrendingNowSkeleton.setVisibility(View.GONE);
        contentBinding.llInfo.setVisibility(View.VISIBLE);
        contentBinding.tvYourFriends.setVisibility(View.VISIBLE);

        // For language tags containing "ar", the banner image is mirrored horizontally and the
        // banner is laid out right-to-left.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            contentBinding.ivBanner.getImageView().setScaleX(-1f);
            UiUtils.setViewRtl(contentBinding.ivBanner);
        }

        String backdropUrl = video.getBackdropPath();
        // Resolves the backdrop URL and requests the image at 896 x 504 dp with 24 dp rounded
        // corners.
        contentBinding.ivBanner.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(backdropUrl))
                .radius(UiUtils.dp2px(24)).size(UiUtils.dp2px(896), UiUtils.dp2px(504)));
        // Subtitle and audio icons start grey; the UiUtils setters below receive these views along
        // with the track lists.
        contentBinding.ivSubtitle.setBackgroundResource(R.mipmap.subtitle_grey);
        contentBinding.ivAudio.setBackgroundResource(R.mipmap.audio_grey);

        // Set video description
        String description = video.getDescription();
        if (description == null || description.isEmpty()) {
            contentBinding.tvDescription.setText(getString(R.string.default_description));
        } else {
            contentBinding.tvDescription.setText(description);
        }

        // Set release year
        UiUtils.setReleaseDate(contentBinding.tvReleaseYear, video.getReleaseDate());
        // Set certificate
        UiUtils.setCertificate(contentBinding.tvCertification, video.getCertificate(),
                video.getSourceType());
        UiUtils.setSubtitle(requireActivity(), contentBinding.tvSubtitle, contentBinding.ivSubtitle,
                video.getSubtitles());
        UiUtils.setAudio(requireActivity(), contentBinding.tvAudio, contentBinding.ivAudio,
                video.getAudios());

        String hour = DateUtils.formatRuntime(video.getRuntime());
        contentBinding.tvDuration.setText(hour);
        contentBinding.tvRating.setText(video.getVoteAverage());
        String logo = video.getLogo();
        // Without a logo, only the text title shows.
        if (logo == null || logo.isEmpty()) {
            contentBinding.ivLogo.setVisibility(View.GONE);
            contentBinding.tvTitle.setText(video.getTitle());
            contentBinding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            // The title shows first, and the logo stays transparent until ImageLoadCallback
            // reports success or failure.
            contentBinding.tvTitle.setText(video.getTitle());
            contentBinding.tvTitle.setVisibility(View.VISIBLE);
            contentBinding.ivLogo.setAlpha(0f);
            contentBinding.ivLogo.setVisibility(View.VISIBLE);
            // A path starting with "/" is relative, so it gets the TMDB image base for
            // 500-pixel-wide images before URL resolution.
            if (logo.startsWith("/")) {
                logo = "https://image.tmdb.org/t/p/w500" + logo;
            }
            contentBinding.ivLogo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(logo))
                    .showDefaultImage(false)
                    .scaleType(android.widget.ImageView.ScaleType.FIT_START)
                    .listener(new ImageLoadCallback(this)));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the last posted DislikeEvent also arrives when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The stored dislike list holds video ids; an empty list leaves nothing to remove.
        ArrayList<Integer> disLikes = preferenceStore.getList(Integer.class, "sp_dislike_list");
        if (disLikes.isEmpty()) {
            return;
        }

        // Walking backwards keeps the indices of entries not yet visited valid after each removal.
        for (int i = topList.size() - 1; i >= 0; i--) {
            VideoEntity video = topList.get(i);
            if (video != null && disLikes.contains(video.getVideoId())) {
                topList.remove(i);
                // Removing at the same index keeps topVideoInfos aligned with topList.
                topVideoInfos.remove(i);
                topAdapter.notifyItemRemoved(i);
            }
        }
        if (rowAdapter != null) {
            rowAdapter.removeVideos(disLikes);
        }
    }
}
