/*
 * Shows a filterable grid of series or movies and fetches the matching videos page by page.
 * loadFilters clears all state and asks the view model for genres. When the genres arrive,
 * applyCategory fills the other filter lists from stored config, takes initial selections from the
 * launching intent, and builds two copies of the filter rows: one inline and one in a collapsible
 * sticky panel. Each selection is stored as an index into its list, and loadVideos turns those
 * indexes into request arguments. A request counter and a page-object identity check let only the
 * latest reply reach showVideos, which replaces the grid on page 1 and appends on later pages.
 */
package xyz.zenvevik.mobile.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.ItemMobileLibraryFilterRowBinding;
import app.ui.binding.LibraryBinding;
import favorites.LiveSettings;
import androidx.core.content.res.ResourcesCompat;
import app.listeners.HapticClickListener;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MobileLibraryActivity extends BaseActivity<VideoActionViewModel, LibraryBinding> {

    /**
     * Default selection index, meaning the first entry of a list. loadVideos sends no genre or
     * audio filter for index 0. For the other types, the first entry's own value decides what is
     * sent.
     */
    public static final int UNSET = 0;

    /**
     * One value per filter row. filterSize, selectedIndexOf, setSelectedIndex and labelFor each
     * switch on it, so a new type needs a case in all four.
     */
    public enum FilterType {
        ORDER,
        GENRE,
        YEAR,
        REGION,
        NETWORK,
        AUDIO
    }

    /**
     * Choices for each filter row, in display order. A row's child at position i shows entry i, so
     * each selected index below points into both the list and the row's children.
     */
    public final ArrayList<TagsEntity> genres = new ArrayList<>();
    public final ArrayList<VideoCategoryEntity.CommonCategoryEntity> regions = new ArrayList<>();
    public final ArrayList<VideoCategoryEntity.CommonCategoryEntity> orders = new ArrayList<>();
    public final ArrayList<VideoCategoryEntity.YearEntity> years = new ArrayList<>();
    public final ArrayList<VideoCategoryEntity.NetworkEntity> networks = new ArrayList<>();
    public final ArrayList<VideoCategoryEntity.CommonCategoryEntity> audioTypes = new ArrayList<>();
    /**
     * Items shown in the grid. The adapter is given this same list after each change.
     */
    public final ArrayList<VideoEntity> videos = new ArrayList<>();
    /**
     * Two copies of the same rows: the top ones live in selectContainer and the others in the
     * sticky panel. refreshFilterSelection updates both so they always mark the same choice.
     */
    public final ArrayList<FilterViews> topFilterRows = new ArrayList<>();
    public final ArrayList<FilterViews> bottomFilterRows = new ArrayList<>();
    /**
     * Main-thread handler for posting replies and the delayed loading reset. resetAndLoad clears
     * every pending message on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public VideoAdapter adapter;
    /**
     * Replaced by a new object on each resetAndLoad. loadVideos compares by identity against this
     * field to drop replies to an earlier reset.
     */
    public PageInfo pageInfo = PageInfo.init(27);
    /**
     * 2 selects the movie tab. initView coerces any other value to 3, the series tab.
     */
    public int sourceType = 3;
    /**
     * Incremented by each loadVideos call. A reply is used only if no newer request has started
     * since.
     */
    public int requestId;
    /**
     * True from loadFilters until 250 ms after a reply is shown. switchSourceType ignores taps
     * while it is set.
     */
    public boolean loading;
    public boolean genreReady;
    public boolean filterExpanded;
    /**
     * Positions in the matching lists, not ids. UNSET picks the first entry.
     */
    public int selectedGenre;
    public int selectedRegion;
    public int selectedOrder;
    public int selectedYear;
    public int selectedNetwork;
    public int selectedAudio;

    /**
     * applyCategory later matches categoryId against genre ids, networkId against network ids, and
     * orderBy against order values. Starting an activity from a non-Activity context requires
     * FLAG_ACTIVITY_NEW_TASK, so it is added in that case.
     */
    public static void start(Context context, int sourceType, int categoryId, int networkId) {
        Intent intent = new Intent(context, MobileLibraryActivity.class);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("orderBy", (String) null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final LibraryBinding getViewBinding() {
        return LibraryBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        loadFilters();
    }

    @Override
    public final void initListener() {
        binding.backButton.setOnClickListener(new app.listeners.HapticClickListener(__ -> finish(), 3));
        // The tabs pass the two source types. A tap on the current tab, or any tap while loading,
        // is ignored.
        binding.seriesTab.setOnClickListener(new HapticClickListener(__ -> {
            switchSourceType(3);
        }, 1));
        binding.movieTab.setOnClickListener(new HapticClickListener(__ -> {
            switchSourceType(2);
        }, 1));
        // Pull to refresh keeps every selection and reloads from the first page.
        binding.refreshLayout.setOnRefreshListener(layout -> resetAndLoad());
        binding.scrollContent.setOnScrollChangeListener(
                (View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                    // Load the next page once the bottom of the list is reached
                    if (v.canScrollVertically(1) || pageInfo.isLoading() || !pageInfo.isHasMore()) {
                        return;
                    }
                    // The page is bumped before loadVideos because loadVideos reads it from
                    // pageInfo. Setting loading makes later scroll events return early until
                    // showVideos clears it.
                    pageInfo.setLoading(true);
                    pageInfo.setPage(pageInfo.getPage() + 1);
                    loadVideos();
                });
        binding.stickySummary.setOnClickListener(new app.listeners.HapticClickListener(__ -> setFilterExpanded(!filterExpanded), 3));
        binding.stickyArrow.setOnClickListener(new app.listeners.HapticClickListener(__ -> setFilterExpanded(!filterExpanded), 3));
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.getRoot(), true);
        // The header's second child gets 16 dp margins on both sides, converted to pixels for the
        // layout params.
        View topBackButton = binding.header.getChildAt(1);
        ((ViewGroup.MarginLayoutParams) topBackButton.getLayoutParams())
                .setMarginStart(LiveSettings.dpToPx(this, 16f));
        ((ViewGroup.MarginLayoutParams) topBackButton.getLayoutParams())
                .setMarginEnd(LiveSettings.dpToPx(this, 16f));
        coil3.network.ViewHelpers.loadAsset(binding.emptyImage, "empty.webp");

        // Any type other than 2 becomes 3, so only the two tab types reach the filters and the
        // request.
        sourceType = getIntent().getIntExtra("sourceType", 3);
        if (sourceType != 2) {
            sourceType = 3;
        }
        adapter = new VideoAdapter(this, 0, false, true, 1020f, 3);
        adapter.needsCheck = getIntent().getBooleanExtra("premium_content", false);
        binding.videoList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.videoList.setAdapter(adapter);
        // The refresh layout's own load-more is off. Further pages come only from the scroll
        // listener in initListener.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setEnableLoadMore(false);
        updateSourceChips();
    }

    public final void loadFilters() {
        // Cleared only by the delayed task in showVideos, so a source switch stays blocked until
        // the first page has arrived. adapter must already exist, since it is reset below.
        loading = true;
        UiUtils.setProgressDialog(this, true);
        binding.emptyView.setVisibility(View.GONE);
        binding.noMoreText.setVisibility(View.GONE);
        binding.selectContainer.removeAllViews();
        binding.stickyRows.removeAllViews();
        binding.stickySelectPanel.setVisibility(View.GONE);
        videos.clear();
        adapter.setItems(videos);

        // applyCategory only appends to these lists, so without this clearing a second setup would
        // duplicate every choice.
        genres.clear();
        regions.clear();
        orders.clear();
        years.clear();
        networks.clear();
        audioTypes.clear();
        genreReady = false;

        // The rest of the setup runs in the liveGenre observer, so the rows and the first request
        // wait for it to emit.
        viewModel.getGenre(sourceType);
        viewModel.liveGenre.observe(this, genreEntities -> {
            genres.clear();
            if (genreEntities != null) {
                genres.addAll(genreEntities);
            }
            genreReady = true;
            applyCategory(readFilterConfig());
        });
    }

    /**
     * The filter rows' config: the stored "categories_config" value, as the built library screen
     * reads it (VideoActionViewModel.getVideoCategoryConfig). An empty, "null" or "{}" value, or
     * one that fails to parse, gives null.
     */
    public static VideoCategoryEntity readFilterConfig() {
        String config = CmsConfigManager.getInstance().getConfigValue("categories_config");
        if (TextUtils.isEmpty(config) || "null".equals(config) || "{}".equals(config)) {
            return null;
        }
        try {
            // A parse failure also gives null, and applyCategory then falls back to its one-entry
            // defaults.
            return JsonUtils.gson.fromJson(config, VideoCategoryEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Appends regions, orders, years and audio types from the given config, which may be null. For
     * series, the network list comes from "series_config" instead; for movies, it comes from the
     * given config. Each list left empty then gets a single default entry. Selections are taken
     * from the intent extras and an optional route URL, and both row sets are rebuilt before the
     * first load.
     */
    public final void applyCategory(VideoCategoryEntity videoCategoryEntity) {
        if (videoCategoryEntity != null) {
            if (videoCategoryEntity.getRegion() != null) {
                regions.addAll(videoCategoryEntity.getRegion());
            }
            if (videoCategoryEntity.getOrder() != null) {
                orders.addAll(videoCategoryEntity.getOrder());
            }
            if (videoCategoryEntity.getYear() != null) {
                years.addAll(videoCategoryEntity.getYear());
            }
            if (videoCategoryEntity.getAudiosType() != null) {
                audioTypes.addAll(videoCategoryEntity.getAudiosType());
            }
        }

        if (sourceType == 3) {
            String seriesConfig = CmsConfigManager.getInstance().getConfigValue(
                    "series_config"
            );
            if (!TextUtils.isEmpty(seriesConfig)
                    && !"null".equals(seriesConfig)
                    && !"{}".equals(seriesConfig)) {
                try {
                    videoCategoryEntity = JsonUtils.gson.fromJson(
                            seriesConfig,
                            VideoCategoryEntity.class
                    );
                } catch (Exception e) {
                    videoCategoryEntity = null;
                }
            } else {
                videoCategoryEntity = null;
            }
        }

        if (videoCategoryEntity != null
                && videoCategoryEntity.getNetwork() != null
                && !videoCategoryEntity.getNetwork().isEmpty()) {
            networks.addAll(videoCategoryEntity.getNetwork());
        }

        // Every list except genres now has at least one entry, so index 0 is always valid there.
        // For example, with no region config, regions becomes one entry with value "all", which
        // loadVideos sends as no region filter.
        if (regions.isEmpty()) {
            VideoCategoryEntity.CommonCategoryEntity item = new VideoCategoryEntity.CommonCategoryEntity();
            item.setLabel(getString(R.string.All_region));
            item.setValue("all");
            regions.add(item);
        }
        if (orders.isEmpty()) {
            VideoCategoryEntity.CommonCategoryEntity item = new VideoCategoryEntity.CommonCategoryEntity();
            item.setLabel(getString(R.string.Release_date));
            item.setValue("release_date");
            orders.add(item);
        }
        if (years.isEmpty()) {
            VideoCategoryEntity.YearEntity item = new VideoCategoryEntity.YearEntity();
            item.setValue(getString(R.string.All_years));
            years.add(item);
        }
        if (networks.isEmpty()) {
            VideoCategoryEntity.NetworkEntity item = new VideoCategoryEntity.NetworkEntity();
            item.setId(0);
            item.setValue(getString(R.string.All_Network));
            networks.add(item);
        }
        if (audioTypes.isEmpty()) {
            VideoCategoryEntity.CommonCategoryEntity item = new VideoCategoryEntity.CommonCategoryEntity();
            item.setLabel(getString(R.string.all_audio));
            item.setValue("");
            audioTypes.add(item);
        }

        // categoryId defaults to -1 and networkId to 0, so no match is tried for either. For
        // example, categoryId 18 with genre ids [0, 12, 18] selects index 2; with no match,
        // selectedGenre stays UNSET.
        int categoryId = getIntent().getIntExtra("categoryId", -1);
        int networkId = getIntent().getIntExtra("networkId", 0);
        String orderBy = getIntent().getStringExtra("orderBy");
        selectedGenre = UNSET;
        if (categoryId > 0) {
            for (int i = 0; i < genres.size(); i++) {
                TagsEntity genre = genres.get(i);
                // The id is checked for null before the comparison unboxes it.
                if (genre != null && genre.getId() != null && genre.getId() == categoryId) {
                    selectedGenre = i;
                    break;
                }
            }
        }
        selectedNetwork = UNSET;
        if (networkId > 0) {
            for (int i = 0; i < networks.size(); i++) {
                VideoCategoryEntity.NetworkEntity network = networks.get(i);
                if (network != null && network.getId() != null && network.getId() == networkId) {
                    selectedNetwork = i;
                    break;
                }
            }
        }
        selectedOrder = orderIndexOf(orderBy);
        selectedYear = UNSET;
        selectedRegion = UNSET;
        selectedAudio = UNSET;

        // A route URL, when present, overrides the extras. The network is matched by value
        // (ignoring case) or by id, and because the loop never breaks, the last match wins. For
        // example, "?network=7" selects the entry whose id is 7.
        String incomingUrl = getIntent().getStringExtra("mobile_library_route");
        if (incomingUrl != null) {
            Uri uri = Uri.parse(incomingUrl);
            String networkValue = uri.getQueryParameter("network");
            for (int i = 0; i < networks.size(); i++) {
                VideoCategoryEntity.NetworkEntity item = networks.get(i);
                if (networkValue != null && (networkValue.equalsIgnoreCase(item.getValue()) || networkValue.equals(String.valueOf(item.getId())))) {
                    selectedNetwork = i;
                }
            }

            // The query keys order, sort and order_by are tried in turn. If none is present,
            // selectedOrder returns to UNSET, even when the orderBy extra had matched.
            String order = uri.getQueryParameter("order");
            if (order == null) {
                order = uri.getQueryParameter("sort");
            }
            if (order == null) {
                order = uri.getQueryParameter("order_by");
            }
            selectedOrder = orderIndexOf(order);

            String audio = uri.getQueryParameter("language");
            for (int i = 0; i < audioTypes.size(); i++) {
                if (audio != null && audio.equals(audioTypes.get(i).getValue())) {
                    selectedAudio = i;
                }
            }
        }

        // Both row sets are rebuilt from scratch, each starting with a divider. The network row is
        // left out for movies (type 2).
        topFilterRows.clear();
        bottomFilterRows.clear();
        binding.selectContainer.removeAllViews();
        binding.stickyRows.removeAllViews();
        getLayoutInflater().inflate(R.layout.layout_mobile_filter_divider, binding.selectContainer);
        addFilterRow(binding.selectContainer, topFilterRows, FilterType.ORDER);
        addFilterRow(binding.selectContainer, topFilterRows, FilterType.GENRE);
        addFilterRow(binding.selectContainer, topFilterRows, FilterType.YEAR);
        addFilterRow(binding.selectContainer, topFilterRows, FilterType.REGION);
        if (sourceType != 2) {
            addFilterRow(binding.selectContainer, topFilterRows, FilterType.NETWORK);
        }
        addFilterRow(binding.selectContainer, topFilterRows, FilterType.AUDIO);
        getLayoutInflater().inflate(R.layout.layout_mobile_filter_divider, binding.stickyRows);
        addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.ORDER);
        addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.GENRE);
        addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.YEAR);
        addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.REGION);
        if (sourceType != 2) {
            addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.NETWORK);
        }
        addFilterRow(binding.stickyRows, bottomFilterRows, FilterType.AUDIO);
        // These run after the rows exist, because refreshFilterSelection walks the row lists just
        // filled.
        refreshFilterSelection();
        updateFilterSummary();
        resetAndLoad();
    }

    /**
     * Ignored while loading, so the lists are not rebuilt under a running setup. The intent extras
     * are reset so the previous type's genre, network and order do not preselect entries in the
     * new type's lists.
     */
    public final void switchSourceType(int nextSourceType) {
        if (sourceType == nextSourceType || loading) {
            return;
        }
        sourceType = nextSourceType;
        getIntent().putExtra("categoryId", -1);
        getIntent().putExtra("networkId", 0);
        getIntent().removeExtra("orderBy");
        updateSourceChips();
        loadFilters();
    }

    public final void updateSourceChips() {
        styleChip(binding.seriesTab, sourceType == 3);
        styleChip(binding.movieTab, sourceType == 2);
    }

    /**
     * Inflates one row into parent, records it in target, and adds one choice per entry of the
     * type's list. A tap stores that choice's index, resyncs both row sets, collapses the sticky
     * panel through updateFilterSummary, and restarts loading from the first page.
     */
    public final void addFilterRow(LinearLayout parent, List<FilterViews> target, FilterType type) {
        ItemMobileLibraryFilterRowBinding rowBinding = ItemMobileLibraryFilterRowBinding.inflate(
                getLayoutInflater(),
                parent,
                false
        );
        parent.addView(rowBinding.root);
        FilterViews row = new FilterViews(type, rowBinding.root, rowBinding.items);
        target.add(row);
        rowBinding.items.removeAllViews();

        int size = filterSize(type);
        int selected = selectedIndexOf(type);
        for (int i = 0; i < size; i++) {
            TextView item = (TextView) getLayoutInflater().inflate(
                    R.layout.item_mobile_library_filter_choice,
                    row.container,
                    false
            );
            item.setText(labelFor(type, i));
            item.setSelected(selected == i);
            // Copied into an effectively final local so each lambda captures its own iteration's
            // value.
            int index = i;
            item.setOnClickListener(new app.listeners.HapticClickListener(v -> {
                setSelectedIndex(type, index);
                refreshFilterSelection();
                updateFilterSummary();
                resetAndLoad();
            }, 3));
            row.container.addView(item);
            LiveSettings.applyTextSpacingRecursive(item);
        }

        // Posted to the scroll view's message queue, so it runs only after this method and the
        // current setup have returned.
        row.scrollView.post(new ScrollOrPreviewTask(0, this, row));
    }

    private int filterSize(FilterType type) {
        switch (type) {
            case GENRE:
                return genres.size();
            case ORDER:
                return orders.size();
            case YEAR:
                return years.size();
            case REGION:
                return regions.size();
            case NETWORK:
                return networks.size();
            case AUDIO:
                return audioTypes.size();
            default:
                throw new AssertionError();
        }
    }

    public final void refreshFilterSelection() {
        for (FilterViews row : topFilterRows) {
            updateRowSelection(row);
        }
        for (FilterViews row : bottomFilterRows) {
            updateRowSelection(row);
        }
    }

    /**
     * A child is selected only at the stored index. An index past the last child leaves every
     * choice unselected.
     */
    public final void updateRowSelection(FilterViews row) {
        int selected = selectedIndexOf(row.filterType);
        for (int i = 0; i < row.container.getChildCount(); i++) {
            row.container.getChildAt(i).setSelected(selected == i);
        }
    }

    public final int selectedIndexOf(FilterType type) {
        switch (type) {
            case GENRE:
                return selectedGenre;
            case ORDER:
                return selectedOrder;
            case YEAR:
                return selectedYear;
            case REGION:
                return selectedRegion;
            case NETWORK:
                return selectedNetwork;
            case AUDIO:
                return selectedAudio;
            default:
                throw new AssertionError();
        }
    }

    private void setSelectedIndex(FilterType type, int index) {
        switch (type) {
            case GENRE:
                selectedGenre = index;
                break;
            case ORDER:
                selectedOrder = index;
                break;
            case YEAR:
                selectedYear = index;
                break;
            case REGION:
                selectedRegion = index;
                break;
            case NETWORK:
                selectedNetwork = index;
                break;
            case AUDIO:
                selectedAudio = index;
                break;
            default:
                throw new AssertionError();
        }
    }

    /**
     * index must lie within the type's list, or get throws IndexOutOfBoundsException. Every stored
     * value is translated through translateLabel before display.
     */
    public final String labelFor(FilterType type, int index) {
        String label;
        switch (type) {
            case GENRE:
                label = translateLabel(genres.get(index).getTitle());
                break;
            case ORDER:
                label = translateLabel(orders.get(index).getLabel());
                break;
            case YEAR:
                label = translateLabel(years.get(index).getValue());
                break;
            case REGION:
                label = translateLabel(regions.get(index).getLabel());
                break;
            case NETWORK:
                label = translateLabel(networks.get(index).getValue());
                break;
            case AUDIO:
                label = translateLabel(audioTypes.get(index).getLabel());
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    /**
     * Maps known English labels to localized strings. The comparison lowercases with Locale.ROOT
     * so the device locale cannot change it. For example, "Top Rated" becomes "top rated" and
     * resolves to R.string.Top_rated; an unknown label comes back unchanged, and null gives an
     * empty string.
     */
    public final String translateLabel(String label) {
        int resId = 0;
        if (label != null) {
            switch (label.toLowerCase(Locale.ROOT)) {
                case "release date":
                    resId = R.string.Release_date;
                    break;
                // This key uses an en dash, so a label written with a plain hyphen will not match
                // it.
                case "suitable for babies aged 2–6":
                    resId = R.string.suit_for_2;
                    break;
                case "children aged 7 and above":
                    resId = R.string.suit_for_7;
                    break;
                case "newly added":
                    resId = R.string.Newly_added;
                    break;
                case "top rated":
                    resId = R.string.Top_rated;
                    break;
                case "all region":
                    resId = R.string.All_region;
                    break;
                case "top 10 tv in the today":
                    resId = R.string.top_10_tv_in_today;
                    break;
                case "top 10 movies in the today":
                    resId = R.string.top_10_movie_in_today;
                    break;
                case "new on today":
                    resId = R.string.new_on_today;
                    break;
                case "all audio":
                    resId = R.string.all_audio;
                    break;
                case "all year":
                case "all years":
                    resId = R.string.All_years;
                    break;
                case "all network":
                case "all networks":
                    resId = R.string.All_Network;
                    break;
                default:
                    break;
            }
        }
        // Android resource ids are never 0, so resId 0 here means no case matched.
        return resId == 0 ? (label != null ? label : "") : getString(resId);
    }

    /**
     * Expanded shows the sticky rows and hides the one-line summary. The arrow turns 180 degrees
     * to match.
     */
    public final void setFilterExpanded(boolean expanded) {
        filterExpanded = expanded;
        binding.stickySummary.setVisibility(expanded ? View.GONE : View.VISIBLE);
        binding.stickyRows.setVisibility(expanded ? View.VISIBLE : View.GONE);
        binding.stickyArrow.setRotation(expanded ? 180f : 0f);
    }

    /**
     * Builds "sort · genre · year" from the current selections. Genres get no default entry, so
     * when none arrived the filter string stands in. It ends by collapsing the panel, so a tap on
     * a sticky choice closes it.
     */
    public final void updateFilterSummary() {
        String genre = genres.isEmpty()
                ? getString(R.string.filter)
                : labelFor(FilterType.GENRE, selectedGenre);
        String sort = orders.isEmpty()
                ? getString(R.string.Release_date)
                : labelFor(FilterType.ORDER, selectedOrder);
        String year = years.isEmpty()
                ? getString(R.string.All_years)
                : labelFor(FilterType.YEAR, selectedYear);
        binding.stickySummary.setText(sort + " · " + genre + " · " + year);
        setFilterExpanded(false);
    }

    /**
     * Drops every pending post on handler, including stale showVideos tasks and the delayed
     * loading reset; the next showVideos posts a new reset. The fresh PageInfo also makes any
     * older in-flight reply fail the identity check in loadVideos.
     */
    public final void resetAndLoad() {
        handler.removeCallbacksAndMessages(null);
        pageInfo = PageInfo.init(27);
        pageInfo.setLoading(true);
        pageInfo.setHasMore(true);
        binding.noMoreText.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.loadMoreProgress.setVisibility(View.GONE);
        UiUtils.setProgressDialog(this, true);
        loadVideos();
    }

    /**
     * Turns each selected index into a request argument, sending 0 or null for out-of-range or
     * "all" choices. For example, selectedGenre 0 sends no genre, while selectedGenre 2 whose id
     * is 18 sends "18". The selected year supplies its max, then its min.
     */
    public final void loadVideos() {
        // requestId and the pageInfo object are captured now and compared in the callback. A reply
        // is shown only if neither has changed since.
        int currentRequest = ++requestId;
        PageInfo requestPage = pageInfo;
        RemoteApiHelper.getInstance().getVideoList(
                pageInfo.getPage(),
                pageInfo.getPageSize(),
                sourceType,
                sourceType == 2 || selectedNetwork < 0 || selectedNetwork >= networks.size()
                        ? 0 : Optional.ofNullable(networks.get(selectedNetwork).getId()).orElse(0),
                selectedAudio <= 0 || selectedAudio >= audioTypes.size() || TextUtils.isEmpty(audioTypes.get(selectedAudio).getValue()) ? null : audioTypes.get(selectedAudio).getValue(),
                selectedRegion < 0 || selectedRegion >= regions.size() || TextUtils.isEmpty(regions.get(selectedRegion).getValue()) || "all".equalsIgnoreCase(regions.get(selectedRegion).getValue()) ? null : regions.get(selectedRegion).getValue(),
                selectedGenre <= 0 || selectedGenre >= genres.size() || genres.get(selectedGenre).getId() == null || genres.get(selectedGenre).getId() == 0
                        ? null : String.valueOf(genres.get(selectedGenre).getId()),
                selectedOrder < 0 || selectedOrder >= orders.size() ? null : orders.get(selectedOrder).getValue(),
                selectedYear >= 0 && selectedYear < years.size() && !TextUtils.isEmpty(years.get(selectedYear).getMax()) ? years.get(selectedYear).getMax() : null,
                selectedYear >= 0 && selectedYear < years.size() && !TextUtils.isEmpty(years.get(selectedYear).getMin()) ? years.get(selectedYear).getMin() : null,
                null,
                null,
                new callback.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (isDestroyed() || isFinishing() || requestId != currentRequest || requestPage != pageInfo) {
                            return;
                        }
                        BaseEntity baseEntity = (BaseEntity) result;
                        // Parsing happens in the callback. Only showVideos is posted to the main
                        // handler, where a later resetAndLoad can still cancel it.
                        handler.post(() -> showVideos(MobileLibraryActivity.this, parseVideos(baseEntity)));
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure is treated as an empty reply. No items are added, more pages
                        // are marked absent, and on the first page the empty view appears.
                        onSuccess(null);
                    }
                }
        );
    }

    /** The video list of a reply: its data is the array itself or an object with a "list" field. */
    public static ArrayList<VideoEntity> parseVideos(BaseEntity baseEntity) {
        if (baseEntity == null || baseEntity.getData() == null || baseEntity.getData().isJsonNull()) {
            return new ArrayList<>();
        }
        com.google.gson.JsonElement element = baseEntity.getData();
        // Data {"list":[...]} yields that array, and data [...] is used directly. Any other shape,
        // or an object without an array under "list", gives an empty list.
        com.google.gson.JsonElement array = element.isJsonObject() ? element.getAsJsonObject().get("list") : element;
        if (array == null || !array.isJsonArray()) {
            return new ArrayList<>();
        }
        ArrayList<VideoEntity> videos = JsonUtils.gson.fromJson(array, new com.google.gson.reflect.TypeToken<ArrayList<VideoEntity>>() {}.getType());
        return videos == null ? new ArrayList<>() : videos;
    }

    /**
     * Always runs on the main thread through handler, after the staleness check in loadVideos.
     */
    public static void showVideos(MobileLibraryActivity activity, ArrayList<VideoEntity> list) {
        UiUtils.setProgressDialog(activity, false);
        activity.binding.loadMoreProgress.setVisibility(View.GONE);
        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh(500);
        }
        // An empty page is the only signal that no more pages exist; the scroll listener then
        // stops requesting.
        if (list.isEmpty()) {
            activity.pageInfo.setHasMore(false);
        }
        ArrayList<VideoEntity> videos = activity.videos;
        // Page 1 replaces the list, so a reset never keeps items from earlier filters. Later pages
        // append.
        if (activity.pageInfo.getPage() == 1) {
            videos.clear();
            videos.addAll(list);
            activity.adapter.setItems(videos);
        } else {
            videos.addAll(list);
            if (list.isEmpty()) {
                activity.adapter.setItems(videos);
            } else {
                activity.adapter.setItems(videos);
            }
        }
        activity.binding.emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // The "no more" text shows only when there are items and no further pages. An empty grid
        // shows the empty view instead.
        activity.binding.noMoreText.setVisibility(videos.isEmpty() || activity.pageInfo.isHasMore() ? View.GONE : View.VISIBLE);

        // The flags clear 250 ms after display. Until then, scroll events return early and source
        // switches stay blocked.
        activity.handler.postDelayed(() -> {
            activity.loading = false;
            activity.pageInfo.setLoading(false);
        }, 250L);
    }

    /**
     * Exact, case-sensitive match on order values. Empty, null or unmatched input gives UNSET, the
     * first order. For example, with only the default order, "release_date" and "rating" both give
     * 0.
     */
    public final int orderIndexOf(String value) {
        if (TextUtils.isEmpty(value)) {
            return UNSET;
        }
        for (int i = 0; i < orders.size(); i++) {
            VideoCategoryEntity.CommonCategoryEntity item = orders.get(i);
            if (item != null && value.equals(item.getValue())) {
                return i;
            }
        }
        return UNSET;
    }

    /**
     * The font is set in both states, so toggling selection changes only the background and text
     * colour.
     */
    public final void styleChip(TextView chip, boolean selected) {
        chip.setBackgroundResource(selected ? R.drawable.mobile_chip_library_selected_bg : R.drawable.mobile_chip_library_bg);
        chip.setTextColor(getColor(selected ? R.color.main_text : R.color.white));
        chip.setTypeface(ResourcesCompat.getFont(this, R.font.mobile_arial), Typeface.NORMAL);
    }

    /**
     * As a sticky subscriber, it also receives the most recently posted DislikeEvent when it
     * registers. The stored dislike list, not the event, decides what is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        ArrayList<Integer> dislikedIds = PreferenceStore.getInstance()
                .getList(Integer.class, "sp_dislike_list");
        if (dislikedIds.isEmpty()) {
            return;
        }
        ArrayList<VideoEntity> temp = videos;
        // Walks backwards so removing an item does not shift entries still to be visited. The
        // adapter receives the same list after each removal.
        for (int i = temp.size() - 1; i >= 0; i--) {
            VideoEntity video = temp.get(i);
            if (video != null && dislikedIds.contains(video.getVideoId())) {
                temp.remove(i);
                adapter.setItems(temp);
            }
        }
    }
}
