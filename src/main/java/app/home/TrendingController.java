/*
 * Drives the trending section at the top of a home feed: a header view with a horizontal trending
 * row, a secondary row, a backdrop and info panel, and a vertical collection feed below it. setup
 * must run first, because it assigns the adapters, the binding and the items list that every other
 * method uses. It also wires the refresh, load-more, click, key, scroll and layout listeners.
 * loadTrendingNow and loadCollection ask the view model for data and observe its LiveData with
 * observer helpers that call back into this controller. showVideo fills the header for one
 * VideoInfoEntity, and reset returns the header to its skeleton state.
 */
package app.home;

import app.dispatch.MultiTypeAdapter;

import app.sports.MultiScrollListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.emoji2.text.MultiCaptureTask;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.drive_hunter.R;

import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

import app.ui.binding.VideoHeaderBinding;

import adapter.VideoAdapter;

import app.player.PlayerUrlHelper;

import layout.LayoutChangeHandler;

public final class TrendingController {

    // ── Injected dependencies ─────────────────────────────────────────────────
    public final BaseFragment fragment;

    // ── Data lists / adapters ─────────────────────────────────────────────────
    public final ArrayList<VideoInfoEntity> backdropItems    = new ArrayList<>();
    /**
     * Feeds the card adapter of the trending row. It holds null placeholders until data arrives,
     * and it is kept index-aligned with backdropItems.
     */
    public final ArrayList<VideoEntity>     trendingItems    = new ArrayList<>();
    /**
     * Backs the NetworkAdapter in the secondary row when mediaType is not 2.
     */
    public final ArrayList                  otherItems       = new ArrayList<>();
    /**
     * Backs the MultiTypeAdapter in the secondary row when mediaType is 2.
     */
    public final ArrayList                  collectionItems  = new ArrayList<>();

    /**
     * Stays null until setup creates it for the collection feed adapter.
     */
    public ArrayList                     items;
    public VideoAdapter                  cardAdapter;
    public SingleTypeAdapter             secondaryAdapter;
    public HomeCollectionAdapter         feedAdapter;
    public VideoActionViewModel          viewModel;
    public VideoHeaderBinding            binding;

    // ── Runtime state ─────────────────────────────────────────────────────────
    public int               mediaType;
    /**
     * Starts at -1. Nothing in this class changes it.
     */
    public int               selectedIndex  = -1;
    public VideoInfoEntity   currentVideo;
    public View              focusedView;
    /**
     * Holds paging for the collection feed. loadTrendingNow and setup start it again from the same
     * initial value.
     */
    public PageInfo          pageInfo       = PageInfo.init(3);

    // ── UI references (set during setup) ─────────────────────────────────────
    public AutoRefreshLayout       refreshLayout;
    public RecyclerView            recyclerView;
    public OnFragmentScrollListener scrollListener;
    public OnFragmentSendDataListener dataListener;

    // ── Constructor ───────────────────────────────────────────────────────────

    public TrendingController(BaseFragment fragment) {
        this.fragment = fragment;
    }

    // ── Public lifecycle methods ──────────────────────────────────────────────

    public void reset() {
        // Clears the data and the current selection, then puts the header back to shimmer and
        // skeleton, as it looks before showVideo runs. The items list only exists once setup has
        // run, so setup must be called first.
        trendingItems.clear();
        currentVideo = null;
        focusedView = null;
        backdropItems.clear();
        items.clear();
        VideoHeaderBinding b = binding;
        if (b != null) {
            // Blocks focus on the trending row while it only shows placeholders.
            setFocusEnabled(false);
            b.shimmerViewContainer.setVisibility(View.VISIBLE);
            b.llInfoSkeleton    .setVisibility(View.VISIBLE);
            b.llInfo            .setVisibility(View.GONE);
            b.ivBanner          .setVisibility(View.GONE);
            b.tvTrendingNow     .setText("");
        }
    }

    /**
     * Does nothing when there is no header or no backdrop data.
     */
    public void restoreFocus() {
        if (binding == null || backdropItems.isEmpty()) return;
        // Captures the view that has focus now, before the posted task runs, so that task gets the
        // focus as it was when this method was called.
        View currentFocus = recyclerView.getRootView().findFocus();
        View saved        = focusedView;
        // Hands the saved view over and clears the field, so a later call cannot restore the same
        // view twice.
        focusedView       = null;
        // Posted, so it runs after the pending layout pass of the list and not inline.
        recyclerView.post(new MultiCaptureTask(this, currentFocus, saved, 8));
    }

    // ── Dislike removal ───────────────────────────────────────────────────────

    public void removeDislikedItems() {
        // Reads the stored list of video ids the user disliked. An empty list skips all work.
        ArrayList<Integer> blockList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (blockList.isEmpty()) return;
        // Walks backwards, so removing index i does not shift the indices still to be visited.
        for (int i = trendingItems.size() - 1; i >= 0; i--) {
            VideoEntity v = trendingItems.get(i);
            // The null check skips the skeleton placeholders that setup puts in.
            if (v != null && blockList.contains(v.getVideoId())) {
                trendingItems.remove(i);
                // Removes the same index from backdropItems, so the two lists stay aligned.
                backdropItems.remove(i);
                if (cardAdapter != null) {
                    cardAdapter.notifyItemRemoved(i);
                    // Rebinds the rows after the removed one, since their positions moved down by
                    // one. For example, with 10 items and i = 3 after removal, rows 3 to 8 are
                    // rebound.
                    cardAdapter.notifyItemRangeChanged(i, trendingItems.size() - i);
                }
            }
        }
        if (feedAdapter != null) {
            // The collection feed gets the whole block list and filters it by itself.
            feedAdapter.removeVideos(blockList);
        }
    }

    // ── Controller init ───────────────────────────────────────────────────────

    public void setup(VideoActionViewModel vm, int type,
            AutoRefreshLayout layout,
            RecyclerView rv,
            OnFragmentScrollListener scrollCallback,
            OnFragmentSendDataListener dataCallback)
    {
        // Stores the callbacks and views first, so the listener helpers created below can reach
        // them through this controller.
        this.viewModel  = vm;
        this.mediaType  = type;
        this.recyclerView = rv;
        this.refreshLayout  = layout;
        this.scrollListener = scrollCallback;
        this.dataListener   = dataCallback;

        BaseFragment host = fragment;

        // The fragment must be attached, since requireActivity and getLayoutInflater are used. If
        // it is not, the adapters and the binding stay unset.
        if (host.isAdded()) {
            items      = new ArrayList<>();
            pageInfo   = PageInfo.init(3);

            refreshLayout.setEnableHeaderTranslationContent(false);
            refreshLayout.setHeaderInsetStartPx(80);

            // Inflated with no parent, because it becomes the header row of the feed adapter and
            // is not added to a container.
            binding = VideoHeaderBinding.inflate(host.getLayoutInflater(), null, false);

            host.requireActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(host.requireActivity());
            recyclerView.setLayoutManager(layoutManager);
            int space = UiUtils.dp2px(15);
            SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(space);
            recyclerView.addItemDecoration(decoration);

            feedAdapter = new HomeCollectionAdapter(host.requireActivity(), items);
            recyclerView.setAdapter(feedAdapter);
            // The header is set and then announced as inserted at position 0, so the feed shows it
            // above the collection items.
            feedAdapter.headerView = binding.root;
            feedAdapter.notifyItemInserted(0);

            if (host.isAdded()) {
                VideoHeaderBinding b = binding;
                b.rvTrendingNow.setAnimation(null);
                b.rvTrendingNow.setSelectedItemAtCentered(true);

                int botSpace = UiUtils.dp2px(10);
                binding.rvTrendingNow.addItemDecoration(new SpacesItemHorDecoration(botSpace, 0, 0));

                FragmentActivity ctx2 = host.requireActivity();
                int imageWidth = UiUtils.dp2px(340);
                cardAdapter = new VideoAdapter(ctx2, trendingItems, imageWidth);
                // Stable ids let the trending row keep focus and animations on each card while
                // placeholders are swapped for data.
                cardAdapter.setHasStableIds(true);
                binding.rvTrendingNow.setAdapter(cardAdapter);

                // Focus stays blocked until real trending data replaces the placeholders.
                setFocusEnabled(false);

                host.requireActivity();
                LinearLayoutManager tagManager = new LinearLayoutManager(host.requireActivity(), RecyclerView.HORIZONTAL, false);
                int tagSpace = UiUtils.dp2px(10);
                binding.rvTags.addItemDecoration(new SpacesItemHorDecoration(tagSpace, 0, 0));
                binding.rvTags.setLayoutManager(tagManager);

                // Placeholder rows shown until the trending data arrives
                ArrayList<VideoEntity> mutable = trendingItems;
                mutable.clear();
                // Ten null entries act as skeleton cards. Code that reads trendingItems must allow
                // for nulls.
                int skeletons = 10;
                for (int i = 0; i < skeletons; i++) {
                    mutable.add(null);
                }
                cardAdapter.notifyDataSetChanged();
                // The trending row reports focus events with kind 0, and the secondary row with
                // kind 1.
                cardAdapter.itemListener = new app.vod2.ItemFocusListener(this, 0);

                int netSpace = UiUtils.dp2px(10);
                SpacesItemHorDecoration horDecoration2 = new SpacesItemHorDecoration(netSpace, 0, 0);
                binding.rvNetwork.setSelectedItemAtCentered(true);
                binding.rvNetwork.addItemDecoration(horDecoration2);
                // mediaType 2 chooses the collection layout for the secondary row. Any other value
                // uses the network layout.
                if (type == 2) {
                    FragmentActivity ctx01 = host.requireActivity();
                    MultiTypeAdapter collectionAdapter = new MultiTypeAdapter(9, ctx01, collectionItems);
                    secondaryAdapter = collectionAdapter;
                    binding.rvNetwork.setAdapter(collectionAdapter);
                } else {
                    app.vod2.NetworkAdapter networkAdapter = new app.vod2.NetworkAdapter(otherItems,
                            host.requireActivity());
                    secondaryAdapter = networkAdapter;
                    binding.rvNetwork.setAdapter(networkAdapter);
                }

                // Whichever adapter was chosen, it gets the same focus listener type with kind 1.
                secondaryAdapter.setOnItemListener(new app.vod2.ItemFocusListener(this, 1));
            }
        }

        // Refresh
        refreshLayout.setOnRefreshListener(new app.vod2.ListScrollListener(this));

        // Load more
        refreshLayout.setOnLoadMoreListener(new app.vod2.ListScrollListener(this));

        // Item click
        HomeCollectionAdapter itemClick = feedAdapter;
        // This part runs even when the fragment was not attached, and it relies on feedAdapter
        // having been created above.
        app.vod2.ListScrollListener clickListener = new app.vod2.ListScrollListener(this);
        itemClick.clickListener = clickListener;

        RecyclerView rv2 = recyclerView;
        MultiScrollListener scrollKey = new MultiScrollListener(this, 4);
        // Scroll events of the outer feed go to a MultiScrollListener bound to this controller,
        // with kind 4.
        rv2.addOnScrollListener(scrollKey);

        HomeCollectionAdapter keyFeed = feedAdapter;
        app.vod2.ListScrollListener keyListener = new app.vod2.ListScrollListener(this);
        keyFeed.keyListener = keyListener;

        // Layout-change listener for recyclerView parent
        View rvParent = (recyclerView != null && recyclerView.getParent() instanceof View)
                ? (View) recyclerView.getParent() : null;
        // The layout-change handler is attached only when the parent of the list is a View.
        if (rvParent != null) {
            LayoutChangeHandler layoutChange = new LayoutChangeHandler(this, 3);
            rvParent.addOnLayoutChangeListener(layoutChange);
        }
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    public void loadTrendingNow() {
        BaseFragment host = fragment;
        if (!host.isAdded()) return;
        // Starting again from the first page clears paging and any no-more-data state left from
        // the last load.
        pageInfo = PageInfo.init(3);
        focusedView = null;
        refreshLayout.resetNoMoreData();
        viewModel.getTrendingNow(mediaType);
        app.vod2.LiveDataObserver observer = new app.vod2.LiveDataObserver(this, 0);
        // A new observer is registered each time this is called, tied to the view lifecycle of the
        // fragment.
        viewModel.liveTrendingNow.observe(host.getViewLifecycleOwner(), observer);
    }

    public void loadCollection() {
        int pageIndex = pageInfo.getPage();
        // On the first page the feed adapter is reset and its loading footer hidden, so the new
        // results replace the old ones and are not added after them.
        if (pageIndex == 1) {
            HomeCollectionAdapter adapter = feedAdapter;
            adapter.reset();
            feedAdapter.showLoadingFooter(false);
        }
        // Requests the page and page size from pageInfo. The response arrives through the observer
        // with kind 3.
        viewModel.getCollectionVideoList(mediaType,pageInfo.getPage(),pageInfo.getPageSize());
        BaseFragment host = fragment;
        app.vod2.LiveDataObserver observer = new app.vod2.LiveDataObserver(this, 3);
        viewModel.liveCollectionList.observe(host.getViewLifecycleOwner(), observer);
    }

    // ── Backdrop / info panel ─────────────────────────────────────────────────

    public void selectFirst() {
        // Needs the header and at least one backdrop item.
        if (binding == null || backdropItems.isEmpty()) return;
        focusedView = null;
        // Scrolls the trending row to its first card, shows that card's backdrop, then scrolls the
        // outer feed to its top.
        binding.rvTrendingNow.scrollToPosition(0);
        showVideo(backdropItems.get(0));
        recyclerView.scrollToPosition(0);
    }

    public void showVideo(VideoInfoEntity next) {
        // Returns early when the requested video has the same id as the one shown, so moving focus
        // back onto the same card does not reload images.
        if (currentVideo != null && currentVideo.getId().equals(next.getId())) return;

        // Swaps the skeleton views for the real info panel the first time real data is shown.
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.llInfoSkeleton      .setVisibility(View.GONE);
        binding.llInfo              .setVisibility(View.VISIBLE);
        binding.ivBanner            .setVisibility(View.VISIBLE);
        binding.tvTrendingNow.setText(R.string.trending_now);
        currentVideo = next;
        // The backdrop URL passes through PlayerUrlHelper.resolveUrl and is requested at 1562 by
        // 880.
        binding.ivBanner.load(
                CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(next.getBackdropPath()))
                        .size(1562, 880)
        );

        // When the language tag contains "ar", the banner image is mirrored and the view is set to
        // right-to-left.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            binding.ivBanner.getImageView().setScaleX(-1);
            UiUtils.setViewRtl(binding.ivBanner);
        }

        // The tag row is hidden when tags are null or empty. Null tag entries are skipped when
        // titles are collected.
        boolean hasTags = next.getTags() != null && !next.getTags().isEmpty();
        if (hasTags) {
            binding.rvTags.setVisibility(View.VISIBLE);
            ArrayList<String> tagTitles = new ArrayList<>();
            for (TagsEntity tag : next.getTags()) {
                if (tag != null) tagTitles.add(tag.getTitle());
            }
            // At most four tags are shown. For example, six tags give the first four titles.
            MultiTypeAdapter adapter = new MultiTypeAdapter(5, fragment.requireActivity(), tagTitles.subList(0, Math.min(next.getTags().size(), 4)));
            binding.rvTags.setAdapter(adapter);
        } else {
            binding.rvTags.setVisibility(View.GONE);
        }
        // The subtitle and audio icons are reset to grey before the UiUtils setters apply the
        // values of this video.
        binding.ivSubtitle.setBackgroundResource(R.mipmap.subtitle_grey);
        binding.ivAudio.setBackgroundResource(R.mipmap.audio_grey);
        // Falls back to the default description string when the description is null or empty.
        binding.tvDescription.setText(next.getDescription() != null && !next.getDescription().isEmpty() ? next.getDescription() : fragment.getString(R.string.default_description));
        UiUtils.setReleaseDate(binding.tvReleaseYear, next.getReleaseDate());
        UiUtils.setCertificate(binding.tvCertification, next.getCertificate(), next.getSourceType());
        UiUtils.setSubtitle(fragment.requireActivity(), binding.tvSubtitle, binding.ivSubtitle, next.getSubtitles());
        UiUtils.setAudio(fragment.requireActivity(), binding.tvAudio, binding.ivAudio, next.getAudios());
        binding.tvDuration.setText(DateUtils.formatRuntime(next.getRuntime()));
        binding.tvRating.setText(next.getVoteAverage());

        if (next.getLogo() != null && !next.getLogo().isEmpty()) {
            binding.ivLogo.setVisibility(View.VISIBLE);
            // A logo path that starts with "/" is treated as relative and gets the image base URL
            // in front. Any other value is used as it is.
            String logoPath = next.getLogo().startsWith("/")
                    ? "https://image.tmdb.org/t/p/w500" + next.getLogo()
                    : next.getLogo();
            binding.ivLogo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(logoPath))
                    .showDefaultImage(false)
                    .scaleType(ImageView.ScaleType.FIT_START)
                    .onImageLoadListener(new androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback(16,
                                    this, next)));
            // When a logo exists, the text title is hidden, so only one of the two shows.
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.ivLogo.setVisibility(View.GONE);
            binding.tvTitle.setText(next.getTitle());
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    // ── Focus management ──────────────────────────────────────────────────────

    public void setFocusEnabled(boolean enabled) {
        // On a tablet the trending row stays unfocusable whatever the request.
        boolean focusable = enabled && !AppState.getInstance().paused;
        // Setting focusable alone would still let child cards take focus.
        binding.rvTrendingNow.setFocusable(focusable);
        binding.rvTrendingNow.setFocusableInTouchMode(focusable);
        // Blocking descendants also stops the cards inside the row from getting focus.
        binding.rvTrendingNow.setDescendantFocusability(
                focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS
        );
    }
}
