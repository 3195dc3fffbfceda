/*
 * Shows the detail page for one video and its related lists (posters, tags, recommendations and,
 * for source type 3, live episodes and series). start2 packs the video id and source type into an
 * Intent. initView reads them and builds the adapters. initData asks VideoInfoViewModel for the
 * detail and observes liveDetail. initListener hands clicks, focus and key events to helper
 * objects picked by an integer code. initListener uses posterAdapter and recommendAdapter, which
 * only initView creates, so initView must run first. EventBus subscriptions react to subscription
 * checks, logout and parental lock. onDestroy undoes what onStart registered and frees the player
 * preload.
 */
package xyz.zenvevik.ui.vod_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ne.ActivityVodInfoBinding;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import uf.ClickListener;
import uf.DetailObserver;
import uf.FocusListener;
import uf.ItemCallback;
import uf.KeyListener;
import uf.LiveEpisodeAdapter;
import uf.LiveEpisodesObserver;
import uf.RecommendAdapter;
import uf.RefreshRunnable;
import uf.SeriesEpisodeAdapter;
import uf.VodInfoCallback;

import lf.CastItemListener;

import xyz.zenvevik.ui.main.adapter.VideoAdapter;
import xyz.dortavo.api.ImageUrlBuilder;
import xyz.dortavo.api.PlayRecordManager;
import xyz.dortavo.api.VideoCache;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;

import zf.ActivityNavigator;

/**
 * 点播
 */
public class VodInfoActivity extends BaseActivity {
    /**
     * Backing list of posterAdapter; the adapter is given this same instance in initView, so
     * changes here must be followed by a notify on that adapter.
     */
    public final ArrayList posterList = new ArrayList<>();
    /**
     * Backing list of seriesAdapter; loadSeries resets it to five null placeholders before the
     * real page arrives.
     */
    public final ArrayList seriesList = new ArrayList<>();
    public String title = "";
    public String description = "";
    public VideoInfoEntity videoInfo;
    public VideoAdapter posterAdapter;
    public LiveEpisodeAdapter liveAdapter;
    public SeriesEpisodeAdapter seriesAdapter;
    /**
     * Taken from the "sourceType" extra, or from showcaseItems when that extra is present; value 2
     * hides layoutExtras and value 3 enables the live-episode and series lists.
     */
    public int sourceType;
    public int selectedIndex;
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList liveEpisodeList = new ArrayList<>();
    public String searchName;
    public boolean isFromSearch = false;
    public ShowcaseItems showcaseItems;
    /**
     * Read in onDestroy; when true the preload is left alone. Being volatile, a write from another
     * thread is seen by the main thread.
     */
    public volatile boolean isPreloadSkipped;
    public final ArrayList recommendList = new ArrayList<>();
    public RecommendAdapter recommendAdapter;

    /**
     * Extra keys set here must match those read in initData and initView ("videoId", "sourceType",
     * "isFromSearch"); a null context starts nothing.
     */
    public static void start2(Context context, int id, int sourceType, String searchName, List searchVideoId, boolean isFromSearch) {
        if (context == null) return;

        Intent starter = new Intent(context, VodInfoActivity.class);
        starter.putExtra("videoId", id);
        starter.putExtra("sourceType", sourceType);
        starter.putExtra("searchName", searchName);
        starter.putExtra("isFromSearch", isFromSearch);

        // The extra needs an ArrayList, so any List is copied into one; a null list adds no extra.
        if (searchVideoId != null) starter.putIntegerArrayListExtra("searchVideoList", new ArrayList<>(searchVideoId));
        // Starting an activity from a non-Activity context (such as an application context)
        // without FLAG_ACTIVITY_NEW_TASK throws on Android.
        if (!(context instanceof Activity)) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Shows five empty placeholder items, then requests the next page (current episodes.page + 1)
     * and observes liveEpisodes. Needs videoInfo set and seriesAdapter created, which only happens
     * when sourceType is 3.
     */
    public final void loadSeries(boolean isLive, boolean hasEpisodes, boolean isFromBackOrSort) {
        seriesList.clear();
        for (int i = 0; i < 5; i++) seriesList.add(null);
        seriesAdapter.notifyDataSetChanged();
        // When episodes already exist, the episode row is hidden until the new series page has
        // loaded.
        if (hasEpisodes) ((ActivityVodInfoBinding) binding).rvEpisodes.setVisibility(View.GONE);
        ((VideoInfoViewModel) viewModel).getSeriesList(videoInfo.getId(), ((VideoInfoViewModel) viewModel).episodes.page + 1, isFromBackOrSort);
        ((VideoInfoViewModel) viewModel).liveEpisodes.observe(this, new LiveEpisodesObserver(this, hasEpisodes, isLive));
    }

    /**
     * Chooses the play button state from the cached check result and the play record: expired,
     * missing check, or a valid one.
     */
    public final void updatePlayButton(RecordEntity entity) {
        CheckResultEntity checkResult = AppConfig.getInstance().getCheckResult();
        if (checkResult != null) {
            // Expired when expiry is before now, e.g. expiredAt 100 and nowTs 200 gives "connect
            // to play" with no play icon or download button.
            if (checkResult.getExpiredAt() < checkResult.getNowTs()) {
                ((ActivityVodInfoBinding) binding).tvPlay.setText(R.string.connect_to_play);
                ((ActivityVodInfoBinding) binding).ivPlay.setVisibility(View.GONE);
                ((ActivityVodInfoBinding) binding).btnDownload.setVisibility(View.GONE);
                return;
            }

            ((ActivityVodInfoBinding) binding).tvPlay.setText(entity == null ? R.string.watch_now : R.string.resume);
            ((ActivityVodInfoBinding) binding).ivPlay.setVisibility(View.VISIBLE);
            // Download is shown only on mobile; on other devices its visibility is left as it was.
            if (AppConfig.getInstance().isMobile) ((ActivityVodInfoBinding) binding).btnDownload.setVisibility(View.VISIBLE);
        } else {
            ((ActivityVodInfoBinding) binding).tvPlay.setText(R.string.connect_to_play);
            ((ActivityVodInfoBinding) binding).ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true as soon as any tag has id 100. Null or empty lists, and tags whose id is null,
     * count as no match. Example: ids [null, 5, 100] returns true on the third tag.
     */
    public static boolean hasVipTag(List tags) {
        if (tags == null || tags.isEmpty()) return false;

        TagsEntity tag;
        Iterator iterator = tags.iterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            tag = (TagsEntity) iterator.next();
        } while (tag.getId() == null || tag.getId() != 100);
        return true;
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        // Inflated with no parent; BaseActivity is left to set the root view.
        return ActivityVodInfoBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        int videoId = getIntent().getIntExtra("videoId", 0);
        // An id of 0 means the "videoId" extra was missing, so a dialog offering only exit is
        // shown and no detail request is made.
        if (videoId == 0)
            ActivityNavigator.showMessageDialog(this,
                    this,

                    getString(R.string.no_video_source),
                    getString(R.string.exit),
                    "",
                    false,

                    (new VodInfoCallback(this, 2))
            );
        else {
            ((VideoInfoViewModel) viewModel).getVideoDetailFromApi(this, videoId, sourceType);
            ((VideoInfoViewModel) viewModel).liveDetail.observe(this, new DetailObserver(this, 0));
        }
    }

    @Override
    public final void initListener() {
        ((ActivityVodInfoBinding) binding).ivBack.setOnClickListener(new ClickListener(this, 0));
        ((ActivityVodInfoBinding) binding).btnDownload.setOnClickListener(new ClickListener(this, 3));

        ((ActivityVodInfoBinding) binding).btnPlay.setOnFocusChangeListener(new FocusListener(this, 0));
        ((ActivityVodInfoBinding) binding).btnFavorite.setOnFocusChangeListener(new FocusListener(this, 1));
        ((ActivityVodInfoBinding) binding).btnTrailer.setOnFocusChangeListener(new FocusListener(this, 2));
        ((ActivityVodInfoBinding) binding).btnTrailer.setOnClickListener(new ClickListener(this, 4));
        ((ActivityVodInfoBinding) binding).btnPlay.setOnKeyListener(new KeyListener(this, 0));
        ((ActivityVodInfoBinding) binding).layoutInfo.setOnKeyListener(new KeyListener(this, 1));
        ((ActivityVodInfoBinding) binding).btnFavorite.setOnKeyListener(new KeyListener(this, 2));
        ((ActivityVodInfoBinding) binding).btnTrailer.setOnKeyListener(new KeyListener(this, 3));

        ((ActivityVodInfoBinding) binding).btnPlay.setOnClickListener(new ClickListener(this, 1));
        ((ActivityVodInfoBinding) binding).btnFavorite.setOnClickListener(new ClickListener(this, 2));

        // Both adapters are created in initView; calling this first would hit null.
        recommendAdapter.setOnItemListener(new CastItemListener(this, 3));
        posterAdapter.itemCallback = new ItemCallback(this, 0);
        // seriesAdapter exists only when sourceType is 3, hence the null guard.
        if (seriesAdapter != null) seriesAdapter.setOnItemListener(new ItemCallback(this, 1));
    }

    @Override
    public final void initView() {
        // Read here, not in initData, because the layout choices below depend on it.
        sourceType = getIntent().getIntExtra("sourceType", 0);
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        showcaseItems = getIntent().getParcelableExtra("showcaseEntity");
        // A showcase item passed by the caller overrides the source type from the plain extra.
        if (showcaseItems != null) sourceType = showcaseItems.getSourceType();

        UiUtils.setSvgPicture(((ActivityVodInfoBinding) binding).ivPlay, R.drawable.play, R.color.main_text);
        ((ActivityVodInfoBinding) binding).rvPosters.setSelectedItemAtCentered(true);
        ((ActivityVodInfoBinding) binding).rvPosters.setAnimation(null);
        ((ActivityVodInfoBinding) binding).rvPosters.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0F), UiUtils.dp2px(95.0F), UiUtils.dp2px(95.0F)));
        // Poster items are 250 dp wide, with 95 dp padding at both ends from the decoration above.
        posterAdapter = new VideoAdapter(UiUtils.dp2px(250.0F), this, posterList);
        ((ActivityVodInfoBinding) binding).rvPosters.setAdapter(posterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((ActivityVodInfoBinding) binding).rvTags.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0F), 0, 0));
        ((ActivityVodInfoBinding) binding).rvTags.setLayoutManager(layoutManager);

        // Source type 2 hides layoutExtras; every other type shows it.
        if (sourceType == 2) {
            ((ActivityVodInfoBinding) binding).layoutExtras.setVisibility(View.GONE);
        } else {
            ((ActivityVodInfoBinding) binding).layoutExtras.setVisibility(View.VISIBLE);
        }

        ((ActivityVodInfoBinding) binding).rvRecommend.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0F), UiUtils.dp2px(95.0F), UiUtils.dp2px(95.0F)));
        ((ActivityVodInfoBinding) binding).rvRecommend.setSelectedItemAtCentered(true);
        ((ActivityVodInfoBinding) binding).rvRecommend.setAnimation(null);
        recommendAdapter = new RecommendAdapter(recommendList, this);
        ((ActivityVodInfoBinding) binding).rvRecommend.setAdapter(recommendAdapter);
        // Only source type 3 gets live-episode and series adapters; for other types liveAdapter
        // and seriesAdapter stay null.
        if (sourceType == 3) {
            ((ActivityVodInfoBinding) binding).rvLiveEpisodes.setSelectedItemAtCentered(true);
            ((ActivityVodInfoBinding) binding).rvLiveEpisodes.setAnimation(null);
            liveAdapter = new LiveEpisodeAdapter(liveEpisodeList, this);
            ((ActivityVodInfoBinding) binding).rvLiveEpisodes.setAdapter(liveAdapter);

            ((ActivityVodInfoBinding) binding).rvSeries.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0F), UiUtils.dp2px(95.0F), UiUtils.dp2px(95.0F)));
            ((ActivityVodInfoBinding) binding).rvSeries.setSelectedItemAtCentered(true);
            ((ActivityVodInfoBinding) binding).rvSeries.setAnimation(null);
            seriesAdapter = new SeriesEpisodeAdapter(seriesList, this);
            ((ActivityVodInfoBinding) binding).rvSeries.setAdapter(seriesAdapter);
            ((ActivityVodInfoBinding) binding).rvEpisodes.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(20.0F), UiUtils.dp2px(95.0F), UiUtils.dp2px(95.0F)));
            ((ActivityVodInfoBinding) binding).rvEpisodes.setSelectedItemAtCentered(true);
            ((ActivityVodInfoBinding) binding).rvEpisodes.setAnimation(null);
        }

        ((ActivityVodInfoBinding) binding).btnPlay.setBackgroundResource(R.drawable.selector_button2);

        // On mobile the buttons are made unfocusable, since touch replaces D-pad focus, and a back
        // arrow is shown.
        if (AppConfig.getInstance().isMobile) {
            UiUtils.setUnFocusable(((ActivityVodInfoBinding) binding).btnPlay);
            UiUtils.setUnFocusable(((ActivityVodInfoBinding) binding).btnFavorite);
            UiUtils.setUnFocusable(((ActivityVodInfoBinding) binding).btnTrailer);
            UiUtils.setUnFocusable(((ActivityVodInfoBinding) binding).btnDownload);
            ((ActivityVodInfoBinding) binding).ivBack.setVisibility(View.VISIBLE);
            // Any language string containing "ar" mirrors the back arrow for right-to-left layout.
            if (AppConfig.getInstance().getLanguage().contains("ar")) ((ActivityVodInfoBinding) binding).ivBack.setScaleX(-1F);
            ((ActivityVodInfoBinding) binding).btnPlay.setBackgroundResource(R.drawable.shape_button_focus);
            ((ActivityVodInfoBinding) binding).tvPlay.setTextColor(getResources().getColor(R.color.main_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK starts a fresh check. Its result arrives as a
        // CheckEvent, and onMessageEvent(CheckEvent) dismisses this dialog.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            UiUtils.showProgressDialog(this);
            PlayRecordManager.getInstance().check();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        ReceiverRegistry.getInstance().unregister(this);
        // Detaches this activity's listener from the shared VideoCache singleton.
        VideoCache.getInstance().listener = null;
        // When preloading was skipped there is no preload URL or player to release.
        if (this.isPreloadSkipped) {
            return;
        }
        // The preloaded URL is removed from ImageUrlBuilder before the preload itself is released.
        String currentUrl = PreloadManager.getInstance().getFinalUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            ImageUrlBuilder.getInstance().remove(currentUrl);
        }
        PreloadManager.getInstance().releasePreload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent event) {
        UiUtils.dismissProgressDialog();
        // Passing null gives "watch now" rather than "resume" when the check is still valid.
        updatePlayButton(null);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only source type 3 with loaded details refreshes, and it does so on a new background
        // thread each time the activity resumes.
        if (videoInfo != null && sourceType == 3) {
            (new Thread(new RefreshRunnable(this, 0))).start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered on every start and unregistered only in onDestroy.
        ReceiverRegistry.getInstance().register(this, new VodInfoCallback(this, 1));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        ActivityNavigator.showLogoutDialog(this, new VodInfoCallback(this, 0));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalLockEvent event) {
        // Under parental lock, a video carrying the tag with id 100 closes the page; if details
        // have not loaded yet, nothing happens.
        boolean v = videoInfo != null && VodInfoActivity.hasVipTag(videoInfo.getTags());
        if (v) {
            finish();
        }
    }
}
