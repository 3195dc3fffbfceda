/*
 * Shows a three-column grid of videos or live channels whose content depends on the "mode",
 * "source" and "collection" extras. The static starters build the launching intent. initView reads
 * the extras into fields, picks the adapter and wires the view model's LiveData, refresh and click
 * listeners, and initData requests the first page. The same fields feed every later reload, and
 * favorites and history lists are reloaded from page one each time the screen resumes after its
 * first appearance.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ActivityMobileCatalogBinding;

import favorites.LiveSettings;

import org.drive_hunter.R;

import androidx.appcompat.widget.ListPopupWindow;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.mobile.home.ChannelAdapter;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public class MobileCatalogActivity extends BaseActivity<MobileCatalogViewModel, ActivityMobileCatalogBinding> implements CustomAdapt {
    public static final int DEFAULT_SOURCE;
    public ListPopupWindow genrePopup;
    /**
     * True until the first onResume, which follows initData's load and is therefore skipped.
     */
    public boolean skipNextResume = true;
    public String collectionId;
    public String mode;
    public int source;

    static {
        DEFAULT_SOURCE = 0;
    }

    /**
     * A collection with a non-empty channel opens in live_collection mode; any other collection
     * opens in collection mode with needsCheck passed as premium_content. Both use source 0.
     */
    public static void openCollection(FragmentActivity activity, VideoCollectionEntity entity, boolean needsCheck) {
        if (entity.getChannel() != null && !entity.getChannel().isEmpty()) {
            startCatalog(activity, "live_collection", 0, String.valueOf(entity.getId()), entity.getTitle());
        } else {
            activity.startActivity(new Intent(activity, MobileCatalogActivity.class).putExtra("mode", "collection").putExtra("source", 0).putExtra("collection", String.valueOf(entity.getId())).putExtra("title", entity.getTitle()).putExtra("premium_content", needsCheck));
        }
    }

    /**
     * Sets no premium_content extra, so the screen reads it as false.
     */
    public static void startCatalog(FragmentActivity activity, String mode, int source, String collectionId, String title) {
        activity.startActivity(new Intent(activity, MobileCatalogActivity.class).putExtra("mode", mode).putExtra("source", source).putExtra("collection", collectionId).putExtra("title", title));
    }

    @Override
    public final ActivityMobileCatalogBinding getViewBinding() {
        return ActivityMobileCatalogBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        binding.back.getLayoutParams().width = LiveSettings.dpToPx(this, 56.0f);
        binding.back.setPaddingRelative(LiveSettings.dpToPx(this, 17.0f), LiveSettings.dpToPx(this, 13.0f), LiveSettings.dpToPx(this, 9.0f), LiveSettings.dpToPx(this, 13.0f));
        // Without the extras, mode falls back to library and source to 2.
        mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "library";
        }
        source = getIntent().getIntExtra("source", 2);
        collectionId = getIntent().getStringExtra("collection");
        binding.title.setText(getIntent().getStringExtra("title"));

        binding.back.setOnClickListener(new app.listeners.HapticClickListener(new CatalogClickListener(this, 0), 3));

        VideoAdapter videoAdapter = new VideoAdapter(this, 0, false, true, 1020.0f, 3);
        // Source 9 always requires the check; other sources take it from the premium_content
        // extra.
        videoAdapter.needsCheck = source == 9 || getIntent().getBooleanExtra("premium_content", false);
        if (source == 9) {
            videoAdapter.showRating = false;
            binding.title.setText(R.string.nf_only_18);
            binding.empty.setText(R.string.nf_empty_list);
            binding.empty.setTextSize(28.0f);
            binding.empty.setTextColor(-5131855);
            binding.empty.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams empty = (FrameLayout.LayoutParams) binding.empty.getLayoutParams();
            // Top gravity with horizontal centering, so the empty text sits at a fixed distance
            // from the top.
            empty.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            empty.topMargin = UiUtils.dp2px(188.0f);
            binding.empty.setLayoutParams(empty);
            coil3.network.ViewHelpers.loadAsset(binding.emptyArtwork, "empty.webp");
        }
        // Only live_collection mode gets a channel adapter, which then takes the video adapter's
        // place in the grid and gets 30 dp spacing.
        ChannelAdapter channelAdapter = "live_collection".equals(mode) ? new ChannelAdapter(this) : null;

        binding.items.setLayoutManager(new GridLayoutManager(this, 3));
        binding.items.setAdapter(channelAdapter != null ? channelAdapter : videoAdapter);
        if (channelAdapter != null) {
            binding.items.addItemDecoration(new GridSpacingDecoration(3, UiUtils.dp2px(30.0f), 0));
        }

        if (channelAdapter != null) {
            viewModel.channels.observe(this, new CatalogObserver(this, channelAdapter, 2));
        }
        // Videos and failures are observed in every mode; the loading observer receives both
        // adapters, and the channel adapter is null outside live_collection.
        viewModel.videos.observe(this, new CatalogObserver(this, videoAdapter, 0));
        viewModel.loading.observe(this, new CatalogLoadingObserver(this, channelAdapter, videoAdapter));
        viewModel.failed.observe(this, new CatalogObserver(this, videoAdapter, 1));

        binding.empty.setOnClickListener(new app.listeners.HapticClickListener(new CatalogClickListener(this, 1), 3));
        binding.refreshLayout.setOnRefreshListener(new CatalogRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new CatalogRefreshListener(this));
        
        // The genre filter appears only in library mode with a source other than 9, the same
        // condition initData checks before loading genres.
        binding.filter.setVisibility(!"library".equals(mode) || source == 9 ? View.GONE : View.VISIBLE);
        binding.filter.setOnClickListener(new app.listeners.HapticClickListener(new CatalogClickListener(this, 2), 3));
    }

    @Override
    public final void initData() {
        // A view model that already holds videos, as after recreation, is not reloaded.
        if (viewModel.videos.getValue() == null) reload(true);
        if ("library".equals(mode) && source != 9) viewModel.loadGenres(source);
    }

    @Override
    public final void onDestroy() {
        // The genre popup may never have been created, hence the null check.
        if (genrePopup != null) genrePopup.dismiss();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else if ("favorites".equals(mode) || "history".equals(mode)) {
            reload(true);
        }
    }

    /**
     * Passing true restarts from page 1; false asks the view model for the next page.
     */
    public final void reload(boolean reset) {
        viewModel.load(mode, source, collectionId, reset);
    }

    /**
     * Tells CustomAdapt that sizes scale by screen width against the 1080 returned below.
     */
    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public final float getSizeInDp() {
        return 1080.0f;
    }
}
