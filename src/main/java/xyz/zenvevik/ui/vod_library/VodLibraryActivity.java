/*
 * Shows a grid of videos, seven columns wide, filtered by genre, region, language, network and
 * sort order, and lets the user change each filter by opening SelectTagActivity for a result while
 * a blur view covers the screen. initView reads the launch extras, builds the grid and its adapter
 * over the shared videos list, and registers the six result launchers. initData asks the view
 * model for genres, and loadVideos fetches one page of videos for the current filters through the
 * same view model. Event-bus handlers remove disliked videos from the list and log the user out.
 * initListener uses contentBinding and videoAdapter, so initView must run before it.
 */
package xyz.zenvevik.ui.vod_library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.PositionConfirmCallback;

import com.google.android.gms.internal.pal.CommonHelpers;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;

import databinding.VodLibraryBinding;
import databinding.VodLibraryContentBinding;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vodlibrary.BackClickListener;
import vodlibrary.FilterFocusListener;
import vodlibrary.VodLibraryClickHandler;
import vodlibrary.VodLibraryObserver;
import vodlibrary.VodLibraryRefreshListener;

import cast.CastItemListener;

import xyz.zenvevik.ui.main.adapter.VideoAdapter;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

import navigation.ActivityNavigator;

public class VodLibraryActivity extends BaseActivity<VodLibraryBinding> {

    /**
     * Assigned from binding.content in initView and null before that; every method that touches
     * the filters or the grid reads through it.
     */
    public VodLibraryContentBinding contentBinding;

    /**
     * Index into the matching tag list; each starts at the first entry.
     */
    public int genreIndex = 0;

    public int regionIndex = 0;

    public int languageIndex = 0;

    public int yearIndex = 0;

    public int networkIndex = 0;
    public int sortOrderIndex = 0;
    /**
     * Taken from the "sourceType" extra, with 2 as the default. The value 2 gives the search_movie
     * title and any other value gives the series title.
     */
    public int sourceType;

    public static final int defaultSourceType = 0;

    /**
     * The page size of 21 matches the 21 placeholder slots that clearVideos inserts, which is
     * three full rows of the seven-column grid.
     */
    public final PageInfo pageInfo = PageInfo.init(21);

    public final ArrayList<String> genreTags = new ArrayList<>();
    public final ArrayList<String> regionTags = new ArrayList<>();
    public final ArrayList<String> languageTags = new ArrayList<>();
    public final ArrayList<String> yearTags = new ArrayList<>();
    public final ArrayList<String> networkTags = new ArrayList<>();
    public final ArrayList<String> sortTags = new ArrayList<>();

    /**
     * The same list object is handed to VideoAdapter, so every change here must be followed by an
     * adapter notify call. Null entries are placeholders that have not been loaded yet.
     */
    public final ArrayList<VideoEntity> videos = new ArrayList<>();
    public int categoryId = -1;
    public int networkId = 0;
    /**
     * While this is null, loadVideos returns without doing anything. start() puts an explicit null
     * under "orderBy", so a screen opened that way begins with it unset.
     */
    public String orderBy = null;
    public VideoAdapter videoAdapter;
    public String filterTag = null;
    public int sortIndex = 0;
    /**
     * All six are registered in initView. registerForActivityResult must be called before the
     * activity reaches STARTED, so they cannot be created lazily on a click.
     */
    public ActivityResultLauncher<Intent> languageLauncher,
            regionLauncher,
            categoryLauncher,
            yearLauncher,
            networkLauncher,
            sortLauncher;
    public String language;
    public String region;
    public String genre;


    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final VodLibraryClickHandler refreshRunnable = new VodLibraryClickHandler(this, 0);

    /**
     * Opens the library for a source type, a category and a network. The orderBy extra is always
     * null when the screen is opened this way.
     */
    public static void start(Activity context, int sourceType, int categoryId, int networkId) {
        Intent intent = new Intent(context, VodLibraryActivity.class);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("orderBy", (String) null);

        context.startActivity(intent);
    }

    /**
     * Fetches the page that pageInfo currently points at and registers a VodLibraryObserver on
     * liveVideos. A fetch only happens once orderBy, language, genre and region are all non-null
     * and networkId is non-zero. For example, start() with networkId 0 leaves the screen without a
     * request.
     */
    public final void loadVideos() {

        // Only load once every filter has a value
        if (orderBy == null || language == null || networkId == 0 || genre == null || region == null)
            return;


        PageInfo localPage = pageInfo;
        // Page 1 is a fresh query. It hides the empty view, re-enables load-more on the refresh
        // layout and resets the grid to placeholders before the request goes out.
        if (localPage.getPage() == 1) {
            contentBinding.emptyView.setVisibility(View.GONE);
            contentBinding.refreshLayout.resetNoMoreData();
            clearVideos();
        }

        ((VideoActionViewModel) viewModel).getVideoList(this,
                sourceType,
                categoryId,
                genre,
                region,
                language,
                filterTag,
                networkId,
                orderBy,
                localPage.getPage(),
                localPage.getPageSize());
        ((VideoActionViewModel) viewModel).liveVideos.observe(this, new VodLibraryObserver(this, 2));
    }

    /**
     * Every filter uses the same callback type and differs only in the action code, so the code
     * passed here is what tells the result handler which filter was picked.
     */
    public final ActivityResultLauncher<Intent> registerSelectLauncher(int action) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PositionConfirmCallback(action, 7, this));
    }

    public final void setupFilterFocus(ConstraintLayout layout, int index, TextView text, ImageView dropDown) {
        layout.setOnFocusChangeListener(new FilterFocusListener(this, text, dropDown, layout, index));
    }

    /**
     * Index 0 gets black_9 text and arrow on the selector_tag background. Any other index, such as
     * 3, gets white text and arrow on selector_tag_white.
     */
    public final void updateFilterStyle(View container, int index, TextView text, ImageView dropDown) {

        if (index == 0) {
            text.setTextColor(getColor(R.color.black_9));
            UiUtils.setSvgPicture(dropDown, R.drawable.drop_down, R.color.black_9);
            container.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_tag, null));
        } else {
            text.setTextColor(getColor(R.color.white));
            UiUtils.setSvgPicture(dropDown, R.drawable.drop_down, R.color.white);
            container.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_tag_white, null));
        }
    }

    /**
     * Replaces the contents with 21 nulls so the grid shows one page of empty cells.
     * notifyDataSetChanged is needed because the whole list changed at once. videoAdapter must
     * already exist when this is called.
     */
    public final void clearVideos() {
        videos.clear();
        for (int i = 0; i < 21; i++)
            videos.add(null);
        videoAdapter.notifyDataSetChanged();

    }

    /**
     * Consumes every DPAD_DOWN key-down, even when it moves no focus, and returns false for any
     * other key. Placeholders count toward a non-empty list, so focus can land on an unloaded cell
     * at position 0.
     */
    public static boolean handleDpadDown(VodLibraryActivity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!activity.videos.isEmpty()) {
                View firstItem = CommonHelpers.f(activity.contentBinding.videoList, 0);
                if (firstItem != null) {
                    firstItem.requestFocus();
                    activity.contentBinding.videoList.scrollToPosition(0);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final VodLibraryBinding getViewBinding() {
        return VodLibraryBinding.inflate(getLayoutInflater(), null, false);

    }
    /**
     * Requests the genre list for the current sourceType. Results arrive through a
     * VodLibraryObserver with code 0, unlike the code 2 observer that loadVideos registers.
     */
    @Override
    public final void initData() {
        super.initData();
        ((VideoActionViewModel) viewModel).getGenre(sourceType);
        ((VideoActionViewModel) viewModel).liveGenre.observe(this, new VodLibraryObserver(this, 0));

    }

    @Override
    public final void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(new BackClickListener(this, 0));
        // Pull-to-refresh and load-more each get their own VodLibraryRefreshListener instance.
        contentBinding.refreshLayout.setOnRefreshListener(new VodLibraryRefreshListener(this));
        contentBinding.refreshLayout.setOnLoadMoreListener(new VodLibraryRefreshListener(this));

        // Relies on initView having built videoAdapter.
        videoAdapter.itemListener = new CastItemListener(this, 4);

    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        sourceType = intent.getIntExtra("sourceType", 2);
        categoryId = intent.getIntExtra("categoryId", -1);
        networkId = intent.getIntExtra("networkId", 0);
        orderBy = intent.getStringExtra("orderBy");

        contentBinding = binding.content;

        Drawable windowBackground = getWindow().getDecorView().getBackground();
        BlurView blurView = binding.blurView;
        BlurTarget blurTarget = binding.blurTarget;

        // The blur samples blurTarget and uses the window background as its clear drawable. It
        // stays hidden until openSelectTag makes it visible.
        blurView.setupWith(blurTarget).setFrameClearDrawable(windowBackground);
        if (sourceType == 2)
            binding.title.setText(getString(R.string.search_movie));
        else binding.title.setText(getString(R.string.series));
        int spanCount = 7;
        V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(this, spanCount);
        contentBinding.videoList.setSelectedItemAtCentered(true);
        contentBinding.videoList.addItemDecoration(new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(10), false));
        contentBinding.videoList.setLayoutManager(gridLayoutManager);
        // Each grid item gets a size of 240 dp, converted to pixels.
        videoAdapter = new VideoAdapter(UiUtils.dp2px(240), this, videos);
        contentBinding.videoList.setAdapter(videoAdapter);
        // Request codes are 1001 language, 1002 region, 1003 category, 1004 network, 1005 year and
        // 1006 sort. Only 1004 changes how the selector opens.
        languageLauncher = registerSelectLauncher(1001);
        regionLauncher = registerSelectLauncher(1002);
        categoryLauncher = registerSelectLauncher(1003);
        yearLauncher = registerSelectLauncher(1005);
        networkLauncher = registerSelectLauncher(1004);
        sortLauncher = registerSelectLauncher(1006);
        // Fills the grid with placeholders before any data arrives; it must come after the adapter
        // is created.
        clearVideos();

        // On TV, the six filter containers are made unfocusable and the back button is shown. The
        // button is mirrored horizontally whenever the configured language string contains "ar".
        if (AppConfig.getInstance().isTv) {
            UiUtils.setUnFocusable(contentBinding.regionFilter);
            UiUtils.setUnFocusable(contentBinding.networkFilter);
            UiUtils.setUnFocusable(contentBinding.categoryFilter);
            UiUtils.setUnFocusable(contentBinding.languageFilter);
            UiUtils.setUnFocusable(contentBinding.yearFilter);
            UiUtils.setUnFocusable(contentBinding.sortFilter);
            binding.backButton.setVisibility(View.VISIBLE);
            AppConfig appConfig = AppConfig.getInstance();
            if (appConfig.getLanguage().contains("ar"))
                binding.backButton.setScaleX(-1);
        }

    }

    /**
     * Maps known English labels to string resources and otherwise returns the text unchanged; null
     * gives "". Lowercasing with Locale.ROOT makes the match ignore case in every device locale.
     * For example, "All Years" becomes "all years", which maps to R.string.All_years. A stringId
     * of 0 marks no match, since resource ids are never 0.
     */
    public static String localizeLabel(Activity context, String originalText) {
        if (originalText == null) return "";
        int stringId = 0;

        switch (originalText.toLowerCase(java.util.Locale.ROOT)) {
            case "newly added":
                stringId = R.string.Newly_added;
                break;
            case "all audio":
                stringId = R.string.all_audio;
                break;
            case "all year":
            case "all years":
                stringId = R.string.All_years;
                break;

            case "release date":
                stringId = R.string.Release_date;
                break;
            case "all region":
                stringId = R.string.All_region;
                break;
            case "top rated":
                stringId = R.string.Top_rated;
                break;
            case "all network":
            case "all networks":
                stringId = R.string.All_Network;
                break;
            case "new on today":
                stringId = R.string.new_on_today;
                break;
            // The key contains an en dash, so a label written with a plain hyphen does not match
            // and is returned as-is.
            case "suitable for babies aged 2\u20136":
                stringId = R.string.suit_for_2;
                break;
            case "children aged 7 and above":
                stringId = R.string.suit_for_7;
                break;
            case "top 10 movies in the today":
                stringId = R.string.top_10_movie_in_today;
                break;
            case "top 10 tv in the today":
                stringId = R.string.top_10_tv_in_today;
                break;
        }

        return stringId != 0 ? context.getString(stringId) : originalText;
    }

    /**
     * Applies only outside TV mode. When BACK is pressed, the first slot holds a loaded video and
     * none of the region, network, category, language or year filters has focus, focus jumps to
     * the region filter, the grid scrolls to the top and the key is consumed. Any other case falls
     * through to the default back handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!AppConfig.getInstance().isTv && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!videos.isEmpty() && videos.get(0) != null
                    && !contentBinding.regionFilter.hasFocus()
                    && !contentBinding.networkFilter.hasFocus()
                    && !contentBinding.categoryFilter.hasFocus()
                    && !contentBinding.languageFilter.hasFocus()
                    && !contentBinding.yearFilter.hasFocus()) {

                contentBinding.regionFilter.requestFocus();
                contentBinding.videoList.scrollToPosition(0);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * reqCode decides only the isNetwork extra; the result itself is routed by the launcher passed
     * in. The blur is shown right after launch so it covers the screen behind the selector.
     */
    public final void openSelectTag(ActivityResultLauncher<Intent> launcher, int reqCode, ArrayList<String> list, int selectIndex) {

        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putStringArrayListExtra("selectList", list);
        intent.putExtra("selectIndex", selectIndex);
        intent.putExtra("isNetwork", reqCode == 1004);
        launcher.launch(intent, null);
        binding.blurView.setVisibility(View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        // Runs for sticky events as well, so a dislike posted before this screen subscribed is
        // still applied.
        ArrayList<Integer> dislikedVideoIds = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");

        if (dislikedVideoIds.isEmpty()) {
            return; // no removal needed
        }

        // Walks backwards so each removal leaves the indices of unvisited entries unchanged. Null
        // placeholders are skipped, and each removal is reported to the adapter at its own
        // position.
        for (int i = videos.size() - 1; i >= 0; i--) {
            VideoEntity video = videos.get(i);
            if (video != null && dislikedVideoIds.contains(video.getVideoId())) {
                videos.remove(i);
                videoAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Hands logout to ActivityNavigator together with a VodLibraryRefreshListener for this screen;
     * the event is sticky, so a logout posted earlier is handled on subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent event) {
        ActivityNavigator.logout(this, new VodLibraryRefreshListener(this));
    }


}
