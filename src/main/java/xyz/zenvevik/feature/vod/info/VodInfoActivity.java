/*
 * Shows the detail page for one video and lets the user play, favourite or download it. initView
 * reads the intent extras and builds the preview, credits and (for source type 3) season and
 * episode lists. initData then asks VideoInfoViewModel for details and observes liveDetail.
 * initListener dereferences adapters that initView creates, so it needs initView to have run
 * first. Download actions go through a notification-permission gate that stores a Runnable and
 * replays it from onRequestPermissionsResult. onDestroy unregisters receivers and releases the
 * shared preloaded stream unless skipPreloadRelease is set.
 */
package xyz.zenvevik.feature.vod.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;

import app.binding.VodInfoBinding;
import app.dialog.AppDialogs;
import app.player.PlayerUrlHelper;
import app.video.VideoListAdapter;

import app.vod.CreditsAdapter;
import app.vod.EpisodeCardAdapter;
import app.vod.EpisodesObserver;
import app.vod.FocusChangeListener;
import app.vod.ItemFocusListener;
import app.vod.KeyListener;
import app.vod.SeasonAdapter;
import app.vod.VodInfoCallback;
import app.vod.VodInfoClickListener;
import app.vod.VodInfoObserver;
import app.vod.VodInfoTask;
import app.vod.AddToDownloadsTask;
import app.vod.VodItemListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.service.DownloadService;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * Video detail activity with episode selection, download, and playback support.
 */
public class VodInfoActivity extends BaseActivity<VideoInfoViewModel, VodInfoBinding> {

    /**
     * Zero doubles as the "missing" value for the videoId and sourceType extras, so a real video
     * id of 0 is treated as absent.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts as the "sourceType" extra and is replaced by showcaseEntity's type when one is
     * present; 2 hides the performance row and 3 enables the season and episode lists and the
     * refresh in onResume.
     */
    public int sourceType;
    public boolean fromSearch = false;
    public String title = "";
    public String description = "";

    /**
     * The list is final so the adapter built in initView keeps the same list object across content
     * changes.
     */
    public final ArrayList previewList = new ArrayList<>();
    public VideoListAdapter previewAdapter;

    public final ArrayList relatedList = new ArrayList<>();
    public CreditsAdapter relatedAdapter;

    /**
     * The season and episode lists get adapters only when sourceType is 3, so episodeAdapter stays
     * null for other types.
     */
    public final ArrayList liveEpisodeList = new ArrayList<>();
    public SeasonAdapter liveEpisodeAdapter;

    public final ArrayList episodeList = new ArrayList<>();
    public EpisodeCardAdapter episodeAdapter;

    /**
     * Read by the download, resume, episode-reload and parental-lock paths; only onResume and the
     * parental-lock handler check it for null.
     */
    public VideoInfoEntity videoInfo;
    public ShowcaseItems showcaseEntity;

    public int pendingFlag;
    /**
     * Holds the action to replay after the POST_NOTIFICATIONS prompt; onRequestPermissionsResult
     * clears it on every result for request 1001.
     */
    public Runnable pendingPermissionAction;

    /** When set, onDestroy keeps the preloaded stream. */
    public volatile boolean skipPreloadRelease;

    /**
     * Scans the tags for an id equal to 100, skipping null ids; a null or empty list gives false,
     * and ids [5, null, 100] give true.
     */
    public static boolean hasAdultTag(List<TagsEntity> tags) {
        if (tags == null || tags.isEmpty()) {
            return false;
        }
        for (TagsEntity t : tags) {
            if (t.getId() != null && t.getId() == 100) {
                return true;
            }
        }
        return false;
    }

    public String lastUrl;

    /**
     * Opens video detailed page
     *
     * @param context context state
     * @param id       video ID
     * @param type     resource type
     * @param keyword  search keyword
     */
    public static void launch(
            Context context,
            int id,
            int type,
            String keyword,
            List<Integer> searchVideoIds,
            boolean isFromSearch
    ) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VodInfoActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("sourceType", type);
        intent.putExtra("searchName", keyword);
        intent.putExtra("isFromSearch", isFromSearch);
        if (searchVideoIds != null) {
            // The list is copied into an ArrayList because putIntegerArrayListExtra only accepts
            // ArrayList.
            intent.putIntegerArrayListExtra("searchVideoList", new ArrayList<>(searchVideoIds));
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final VodInfoBinding getViewBinding() {
        // Inflates with no parent, so the binding's root is not attached to any container here.
        return VodInfoBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        int videoId = getIntent().getIntExtra("videoId", DEFAULT_VALUE);
        // A missing or zero videoId shows an exit dialog and returns before any request is made or
        // any observer is added.
        if (videoId == DEFAULT_VALUE) {
            AppDialogs.showConfirmDialog(this, this,
                    getString(R.string.no_video_source),
                    getString(R.string.exit),
                    "",
                    false,
                    new VodInfoCallback(this, 1));
            return;
        }

        // sourceType here is the value initView already resolved from the extras or the showcase
        // entity.
        viewModel.getVideoDetailFromApi(this, videoId, sourceType);
        viewModel.liveDetail.observe(this, new VodInfoObserver(this, 0));
    }

    @Override
    public final void initListener() {
        // Each listener class routes to different behaviour by the integer passed with the
        // activity, so the same class appears with several indexes.
        binding.ivFavorite.setOnClickListener(new VodInfoClickListener(this, 0));
        binding.ivDownAdd.setOnClickListener(new VodInfoClickListener(this, 3));
        binding.tvEpisodeMore.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        binding.ivPerformance.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding.tvLiveMore.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        binding.tvLiveMore.setOnClickListener(new VodInfoClickListener(this, 4));
        binding.tvEpisodeMore.setOnKeyListener(new KeyListener(this, 0));
        binding.ivVipStatus.setOnKeyListener(new KeyListener(this, 1));
        binding.ivPerformance.setOnKeyListener(new KeyListener(this, 2));
        binding.tvLiveMore.setOnKeyListener(new KeyListener(this, 3));
        binding.tvEpisodeMore.setOnClickListener(new VodInfoClickListener(this, 1));
        binding.ivPerformance.setOnClickListener(new VodInfoClickListener(this, 2));
        // relatedAdapter and previewAdapter are created unconditionally in initView, so these two
        // lines need initView to have run.
        relatedAdapter.setOnItemListener(new ItemFocusListener(this, 1));

        previewAdapter.itemListener = new VodItemListener(this, 0);
        // Only sourceType 3 creates episodeAdapter, hence the null check.
        if (episodeAdapter != null) {
            episodeAdapter.setOnItemListener(new VodItemListener(this, 1));
        }
    }

    @Override
    public final void initView() {
        sourceType = getIntent().getIntExtra("sourceType", DEFAULT_VALUE);
        fromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        // A showcase entity in the extras overrides the plain sourceType extra.
        showcaseEntity = getIntent().getParcelableExtra("showcaseEntity");
        if (showcaseEntity != null) {
            sourceType = showcaseEntity.getSourceType();
        }
        UiUtils.setSvgPicture(binding.ivPlay, R.drawable.play, R.color.main_text);
        binding.rvImage.setSelectedItemAtCentered(true);
        binding.rvImage.setAnimation(null);
        binding.rvImage.addItemDecoration(new SpacesItemHorDecoration(
                UiUtils.dp2px(10), UiUtils.dp2px(95), UiUtils.dp2px(95)));
        previewAdapter = new VideoListAdapter(UiUtils.dp2px(250), this, previewList);
        binding.rvImage.setAdapter(previewAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        binding.rvTags.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10), 0, 0));
        binding.rvTags.setLayoutManager(linearLayoutManager);

        // Source type 2 hides the whole performance section, although its list is still set up
        // below.
        binding.llPerformance.setVisibility(sourceType == 2 ? View.GONE : View.VISIBLE);
        binding.rvPerformance.addItemDecoration(new SpacesItemHorDecoration(
                UiUtils.dp2px(10), UiUtils.dp2px(95), UiUtils.dp2px(95)));
        binding.rvPerformance.setSelectedItemAtCentered(true);
        binding.rvPerformance.setAnimation(null);
        relatedAdapter = new CreditsAdapter(relatedList, this);
        binding.rvPerformance.setAdapter(relatedAdapter);

        // Only source type 3 builds the season list, the episode cards and the recommendation grid
        // styling.
        if (sourceType == 3) {
            binding.rvRecommend.setSelectedItemAtCentered(true);
            binding.rvRecommend.setAnimation(null);
            liveEpisodeAdapter = new SeasonAdapter(liveEpisodeList, this);
            binding.rvRecommend.setAdapter(liveEpisodeAdapter);

            binding.recyclerSeriesInfo.addItemDecoration(new SpacesItemHorDecoration(
                    UiUtils.dp2px(10), UiUtils.dp2px(95), UiUtils.dp2px(95)));
            binding.recyclerSeriesInfo.setSelectedItemAtCentered(true);
            binding.recyclerSeriesInfo.setAnimation(null);
            episodeAdapter = new EpisodeCardAdapter(episodeList, this);
            binding.recyclerSeriesInfo.setAdapter(episodeAdapter);

            binding.gridRecommend.addItemDecoration(new SpacesItemHorDecoration(
                    UiUtils.dp2px(20), UiUtils.dp2px(95), UiUtils.dp2px(95)));
            binding.gridRecommend.setSelectedItemAtCentered(true);
            binding.gridRecommend.setAnimation(null);
        }
        binding.tvEpisodeMore.setBackgroundResource(R.drawable.selector_button2);
        // In the paused app state the action buttons lose focusability, the favourite icon is
        // shown, and the text colour and button background change.
        if (AppState.getInstance().paused) {
            UiUtils.setUnFocusable(binding.tvEpisodeMore);
            UiUtils.setUnFocusable(binding.ivPerformance);
            UiUtils.setUnFocusable(binding.tvLiveMore);
            UiUtils.setUnFocusable(binding.ivDownAdd);
            binding.ivFavorite.setVisibility(View.VISIBLE);
            // This is a substring match on the language tag, and a match mirrors the favourite
            // icon horizontally.
            if(AppState.getInstance().getLanguageTag().contains("ar")){
                binding.ivFavorite.setScaleX(-1f);
            }
            binding.tvEpisodeMore.setBackgroundResource(R.drawable.shape_button_focus);
            binding.tvPlay.setTextColor(getResources().getColor(R.color.main_text));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 100 with RESULT_OK a progress dialog opens and an update check starts;
        // onMessageEvent(CheckEvent) later dismisses the dialog.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            UiUtils.showProgressDialog(this);
            RemoteApiHelper.getInstance().checkAppUpdate();
        }
    }

    /**
     * Compares expiredAt with nowTs as ints: expiredAt 1000 and nowTs 1200 count as expired and
     * show connect_to_play with play and download hidden. Otherwise a non-null record shows resume
     * and null shows watch_now. With no check result, ivDownAdd's visibility is left unchanged.
     */
    public final void updatePlayButton(RecordEntity Vip) {
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        if (checkResult != null) {
            if (checkResult.getExpiredAt().intValue() < checkResult.getNowTs().intValue()) {
                binding.tvPlay.setText(R.string.connect_to_play);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDownAdd.setVisibility(View.GONE);
            } else {
                binding.tvPlay.setText(Vip != null ? R.string.resume : R.string.watch_now);
                binding.ivPlay.setVisibility(View.VISIBLE);
                if (AppState.getInstance().paused) {
                    binding.ivDownAdd.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.tvPlay.setText(R.string.connect_to_play);
            binding.ivPlay.setVisibility(View.GONE);
        }
    }


    public final void addCurrentToDownloads() {
        // When the permission prompt is pending, VodInfoTask mode 3 is stored and this method
        // returns; that task runs after a grant.
        if (!ensureNotificationPermission(new VodInfoTask(this, 3))) {
            return;
        }
        // Existing downloads are matched by video id; Objects.equals tolerates null ids on either
        // side.
        List<DownloadFile> entities = DownloadManager.getInstance().queryDownloadTask(false);
        boolean isExist = false;
        if (entities != null && !entities.isEmpty()) {
            for (DownloadFile entity : entities) {
                if (Objects.equals(entity.getVideoId(), videoInfo.getId())) {
                    isExist = true;
                    break;
                }
            }
        }
        // The tip appears only for a video not yet in the download list, but the background task
        // below starts either way.
        if (!isExist) {
            AppDialogs.showTipDialog(this, getString(R.string.add_download_list));
        }
        new Thread(new VodInfoTask(this, 4)).start();
    }

    // Android 13 requires POST_NOTIFICATIONS at runtime.
    public final boolean ensureNotificationPermission(Runnable afterGrant) {
        // Below API 33 the permission does not exist, so callers proceed at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (PackageManager.PERMISSION_GRANTED
                == ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            return true;
        }
        // The notification channel is created before any request is made.
        DownloadService.ensureNotificationChannel(this);
        // When the app targets below API 33, the request is made but true is returned, so the
        // caller continues without waiting and afterGrant is not stored.
        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    1001);
            return true;
        }
        // Returning false tells the caller to stop; the stored action runs only if the user grants
        // the permission.
        pendingPermissionAction = afterGrant;
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                1001);
        return false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the only request code that ensureNotificationPermission uses.
        if (requestCode != 1001) {
            return;
        }
        Runnable action = pendingPermissionAction;
        // Clearing the action before checking the result means a denial, or an empty result from a
        // cancelled prompt, drops the action instead of keeping it for a later result.
        pendingPermissionAction = null;
        if (action != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            action.run();
        }
    }

    /** Batch-enqueues items through the download manager on a background thread. */
    public final void addAllToDownloads(List items) {
        // A null or empty list returns without prompting or showing a tip.
        if (items == null || items.isEmpty()) {
            return;
        }
        // AddToDownloadsTask mode 0 is the deferred version replayed after a grant; mode 1 below
        // does the enqueuing on a new thread.
        if (!ensureNotificationPermission(new AddToDownloadsTask(this, items, 0))) {
            return;
        }
        new Thread(new AddToDownloadsTask(this, items, 1)).start();
        // The tip is shown as soon as the thread starts, not when enqueuing finishes.
        AppDialogs.showTipDialog(this, getString(R.string.add_download_list));
    }

    /**
     * Needs episodeAdapter and videoInfo to be non-null, which means sourceType 3 with details
     * loaded. The list is replaced with five null placeholders before the next page arrives.
     */
    public final void reloadEpisodes(boolean firstPlay, boolean skip, boolean reset) {
        episodeList.clear();
        for (int i = DEFAULT_VALUE; i < 5; i++) {
            episodeList.add(null);
        }

        episodeAdapter.notifyDataSetChanged();
        // skip hides the recommendation grid while the episode page is being reloaded.
        if(skip){
            binding.gridRecommend.setVisibility(View.GONE);
        }
        // Requests the page after the last loaded one, e.g. page 2 when pageIndex is 1.
        viewModel.getSeriesList(videoInfo.getId(), viewModel.episodes.pageIndex + 1, reset);
        // Each call registers a new EpisodesObserver that carries this call's skip and firstPlay
        // values.
        viewModel.liveEpisodes.observe(this, new EpisodesObserver(this, skip, firstPlay));
    }

    /**
     * Dismisses the progress dialog and refreshes the play button.
     *
     * @param event event holding state
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent event) {
        // Passing null to updatePlayButton means an unexpired check shows watch_now rather than
        // resume.
        UiUtils.dismissProgressDialog();
        updatePlayButton(null);
    }

    /**
     * Shows the login-expired dialog on logout.
     *
     * @param event event status object
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Because the subscription is sticky, EventBus also delivers the last posted LogoutEvent
        // when this subscriber registers.
        AppDialogs.showLoginExpiredDialog(this, new VodInfoCallback(this, 0));
    }

    /**
     * Closes the current page when the parental lock applies to this video.
     *
     * @param event event lock
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalLockEvent event) {
        // Before details arrive videoInfo is null, so the page stays open even under an active
        // lock.
        if (videoInfo != null && hasAdultTag(videoInfo.getTags())) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs VodInfoTask mode 0 off the main thread on every resume, but only for source type 3
        // once details exist.
        if (videoInfo != null && sourceType == 3) {
            new Thread(new VodInfoTask(this, 0)).start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver callback is registered on every start but unregistered only in onDestroy.
        ReceiverRegistry.getInstance().register(this, new VodInfoCallback(this, 2));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ReceiverRegistry.getInstance().unregister(this);
        // Clears the activity reference held by the ListenerAdapter singleton's target field.
        ListenerAdapter.getInstance().target = null;
        // skipPreloadRelease is volatile so that a write from another thread is seen here; when it
        // is set, the cached data and the preload are both kept.
        if (skipPreloadRelease) {
            return;
        }
        // Delete the cached data of the preloaded stream, then release the preload
        String url = PreloadManager.getInstance().getFinalUrl();
        // An empty URL skips the cache deletion, but the preload is still released.
        if (!TextUtils.isEmpty(url)) {
            PlayerUrlHelper.deletePlayData(url);
        }
        PreloadManager.getInstance().releasePreload();
    }

}
