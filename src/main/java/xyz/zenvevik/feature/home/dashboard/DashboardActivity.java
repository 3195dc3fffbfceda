/*
 * Runs the home dashboard: a fixed row of category tiles, a sliding banner of featured videos
 * built from three reused cards, header buttons, and reactions to app-wide EventBus events.
 * initView checks the app's integrity and builds the tile list and adapter. initListener wires the
 * buttons and the adapter, and initData loads user info and banner data and starts a check on a
 * background thread. bannerIndex points into bannerVideos for the visible card, and handler drives
 * the auto-slide until it is cleared on stop and destroy. Most sticky handlers remove their event
 * after use so it is not delivered again.
 */
package xyz.zenvevik.feature.home.dashboard;

import app.dispatch.MultiKeyListener;
import app.dispatch.MultiTypeAdapter;
import app.dispatch.ObserverDispatcher;
import app.dispatch.ItemClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ScreenTask;
import androidx.media3.exoplayer.audio.BannerSlideTask;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;

import coil3.BannerCard;

import com.google.firebase.messaging.BannerSlideEndTask;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import client.ApiClient;

import app.dialog.AppDialogs;
import app.notification.NotificationCache;
import notification.UnreadChangedEvent;
import app.player.PlayerUrlHelper;
import databinding.ActivityDashboardBinding;

import dashboard.DashboardClickListener;
import dashboard.DashboardRunnable;
import dashboard.ImageLoadCallback;
import dashboard.LoginResultHandler;

import app.startup.SplashCallbacks;

import xyz.zenvevik.feature.home.HomeViewModel;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.DashboardEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.NativeSecurity;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.MatchReminderEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.utils.event.UpdateDatabaseEvent;
import xyz.dortavo.utils.event.UpdateEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.base.BaseActivity;

public class DashboardActivity extends BaseActivity<HomeViewModel, ViewBinding> {
    public static final int initialIndex = 0;
    /**
     * Backs dashboardAdapter. The ParentalLockEvent handler clears and refills this same list, so
     * the adapter keeps its reference.
     */
    public final ArrayList<DashboardEntity> dashboardItems = new ArrayList<>();
    public MultiTypeAdapter dashboardAdapter;
    /**
     * The DislikeEvent handler prunes this list, and onStart starts auto-slide only when it holds
     * more than one video.
     */
    public final ArrayList<VideoEntity> bannerVideos = new ArrayList<>();
    /**
     * Index in bannerVideos of the video on currentCard; the next and previous cards show the
     * videos one step either side, wrapping around the ends.
     */
    public int bannerIndex = initialIndex;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted with a 5000 ms delay by onStart and dropped with every other handler callback in
     * onStop and onDestroy.
     */
    public final ScreenTask autoSlideRunnable = new ScreenTask(this, 20);

    public BannerCard currentCard, nextCard, prevCard;
    /**
     * Guards slideBanner against overlapping animations. It is set when a slide starts and must be
     * reset after the 300 ms slide, or no later slide will run.
     */
    public boolean isAnimating = false;
    public ActivityResultLauncher settingsLauncher;

    /**
     * onResume skips its background refresh until initData has set this flag.
     */
    public boolean dataLoaded = false;

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityDashboardBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        super.initData();
        viewModel.handleIntent(this);
        //update app info
        RemoteApiHelper.getInstance().getAppInfo();
        //检查app更新
        if (AppState.isLoggedIn()) {
            //登录用户调用版本更新
            RemoteApiHelper.getInstance().checkAppVersion();
            //判断dashboard顶部用户界面展示
            viewModel.setUserInfo(this, ((ActivityDashboardBinding) binding).userInfoName, ((ActivityDashboardBinding) binding).userInfoStatus);
        }
        //设置结束代表数据已经加载完
        dataLoaded = true;
        //后台获取check数据
        new Thread(new DashboardRunnable(this, 1)).start();
        // 获取横幅数据
        viewModel.getBannerData();
        viewModel.liveBanner.observe(this, new ObserverDispatcher(this, 7));
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((ActivityDashboardBinding) binding).accountButton.setOnClickListener(new DashboardClickListener(this, 4));
        ((ActivityDashboardBinding) binding).bannerPlayButton.setOnClickListener(new DashboardClickListener(this, 1));
        ((ActivityDashboardBinding) binding).searchButton.setOnClickListener(new DashboardClickListener(this, 0));
        ((ActivityDashboardBinding) binding).settingsButton.setOnClickListener(new DashboardClickListener(this, 2));
        ((ActivityDashboardBinding) binding).notificationButton.setOnClickListener(new DashboardClickListener(this, 3));
        ((ActivityDashboardBinding) binding).updateButton.setOnClickListener(new DashboardClickListener(this, 5));
        ((ActivityDashboardBinding) binding).premiumButton.setOnClickListener(new DashboardClickListener(this, 6));
        ((ActivityDashboardBinding) binding).bannerPlayButton.setOnKeyListener(new MultiKeyListener(this, 3));
        // Uses dashboardAdapter, which only initView creates, so initView must run before
        // initListener.
        dashboardAdapter.setOnItemListener(new ItemClickListener(this, 2));
    }

    @Override
    public final void initView() {
        AppUtils.logAnalyticsEvent(new HashMap<>(), "open_app");
        String packageName = getPackageName();
        boolean debug = NativeSecurity.verify(this, packageName, new String[0]);
        boolean validSignature = AppUtils.isSignatureValid(this);

        // Both checks must return true. If either fails, the process exits at once and none of the
        // view setup below runs.
        if (!debug || !validSignature) {
            System.exit(0);
            return;
        }
        // Registered during setup because AndroidX activity result launchers must be registered
        // before the activity is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginResultHandler(this));
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemHorDecoration(UiUtils.dp2px(20), 0, 0);
        ((ActivityDashboardBinding) binding).dashboardList.addItemDecoration(itemDecoration);
        // Starts from the six fixed tiles; only the ParentalLockEvent handler adds the adult tile.
        var list = buildDashboardItems(this);
        dashboardItems.addAll(list);
        dashboardAdapter = new MultiTypeAdapter(6, this, dashboardItems);
        ((ActivityDashboardBinding) binding).dashboardList.setAdapter(dashboardAdapter);

        ((ActivityDashboardBinding) binding).dashboardList.post(new DashboardRunnable(this, 2));
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        // A missing preference store counts as no unread notifications, so the dot stays hidden.
        boolean unread = preferences != null && preferences.getBoolean("sp_notification_unread", false);
        ((ActivityDashboardBinding) binding).notificationDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the six fixed tiles in display order. Each entry pairs a label with an integer type
     * code, an icon and a background, followed by 0 and 0L. Each call returns a new list, so
     * callers may append to it without touching dashboardItems.
     */
    public static ArrayList<DashboardEntity> buildDashboardItems(DashboardActivity homeActivity) {
        var items = new ArrayList<DashboardEntity>();
        items.add(new DashboardEntity(homeActivity.getString(R.string.live_tv), 6, R.mipmap.dash_live_tv, R.drawable.bg_dashboard_live, 0, 0L));
        items.add(new DashboardEntity(homeActivity.getString(R.string.sports), 11, R.mipmap.dash_movie, R.drawable.bg_dashboard_movie, 0, 0L));
        items.add(new DashboardEntity(homeActivity.getString(R.string.search_movie), 2, R.mipmap.dash_movie, R.drawable.bg_dashboard_movie, 0, 0L));
        items.add(new DashboardEntity(homeActivity.getString(R.string.series), 3, R.mipmap.dash_series, R.drawable.bg_dashboard_series, 0, 0L));
        items.add(new DashboardEntity(homeActivity.getString(R.string.kids), 5, R.mipmap.dash_kids, R.drawable.bg_dashboard_kid, 0, 0L));
        items.add(new DashboardEntity(homeActivity.getString(R.string.iptv), 7, R.mipmap.dash_live_tv, R.drawable.bg_dashboard_iptv, 0, 0L));
        return items;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Before initData has run this does nothing; after that, every resume starts one more
        // background thread.
        if (!dataLoaded) return;
        new Thread(new DashboardRunnable(this, 0)).start();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // 开始自动滚动
        if (bannerVideos != null && bannerVideos.size() > 1) {
            // Clears earlier callbacks first so that returning to the screen never leaves two
            // auto-slide timers queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(autoSlideRunnable, 5000);
            // Also slides once right away; the posted task follows 5000 ms later.
            slideBanner(true);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理定时任务
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStop() {
        // Stopping drops all pending slides and clears the images of the three backdrops.
        super.onStop();
        // 清理资源
        handler.removeCallbacksAndMessages(null);
        ((ActivityDashboardBinding) binding).backdropFirst.clearImage();
        ((ActivityDashboardBinding) binding).backdropSecond.clearImage();
        ((ActivityDashboardBinding) binding).backdropThird.clearImage();
    }

    /**
     * Fills one banner card from a video: a 1920x1080 backdrop, the overview text or a default
     * description, the title, and the logo when one is set. A null video leaves the card as it
     * was.
     */
    public final void bindCard(BannerCard views, VideoEntity video) {
        if (video == null) return;
        var bgUrl = PlayerUrlHelper.resolveUrl(video.getBackdropPath());
        var request = CustomImageView.Request.image(bgUrl).size(1920, 1080);
        ((CustomImageView) views.backdrop).load(request);
        // apply for ar language
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            ((CustomImageView) views.backdrop).getImageView().setScaleX(-1);
            // A language tag containing "ar" gets the backdrop mirrored by the scale of -1 above
            // and laid out right to left.
            UiUtils.setViewRtl((CustomImageView) views.backdrop);
        }

        final var logoFile = video.getLogo();
        ((TextView) views.description).setText(video.getOverview() != null && !video.getOverview().isEmpty() ? video.getOverview() : getString(R.string.default_description));
        // With a null or empty logo, only the title is shown.
        if (logoFile == null || video.getLogo().isEmpty()) {
            ((CustomImageView) views.logo).setVisibility(View.GONE);
            ((TextView) views.title).setText(video.getTitle());
            ((TextView) views.title).setVisibility(View.VISIBLE);
        } else {
            ((TextView) views.title).setText(video.getTitle());
            ((TextView) views.title).setVisibility(View.VISIBLE);
            ((CustomImageView) views.logo).setAlpha(1f);
            ((CustomImageView) views.logo).setVisibility(View.GONE);
            // Even with a logo the title stays visible and the logo view starts hidden. The load
            // goes through ImageLoadCallback, which receives the card.
            if (video.getLogo().startsWith("/")) {
                // A logo starting with "/" is treated as a path and prefixed with a fixed image
                // base URL before it is resolved. For example, "/abc.png" becomes that base
                // followed by /abc.png.
                final var baseUrl = "https://image.tmdb.org/t/p/w500" + video.getLogo();
                final var uri = PlayerUrlHelper.resolveUrl(baseUrl);
                var imageRequest = CustomImageView.Request.image(uri)
                        .showDefaultImage(false)
                        .scaleType(ImageView.ScaleType.FIT_END)
                        .listener(new ImageLoadCallback(views));
                ((CustomImageView) views.logo).load(imageRequest);
            } else {
                // Any other logo value is resolved as given.
                final var uri = PlayerUrlHelper.resolveUrl(video.getLogo());
                var imageRequest = CustomImageView.Request.image(uri)
                        .showDefaultImage(false)
                        .scaleType(ImageView.ScaleType.FIT_END)
                        .listener(new ImageLoadCallback(views));
                ((CustomImageView) views.logo).load(imageRequest);
            }
        }
    }

    /**
     * Slides the banner one step forward or back over 300 ms. The outgoing card moves away and
     * fades out while the incoming card enters from the opposite edge. The indicator steps and the
     * backdrops cross-fade.
     */
    public final void slideBanner(boolean isNext) {
        int width = ((ActivityDashboardBinding) binding).bannerContainer.getWidth();
        // Before layout the width is 0, so the slide is retried once the container has been laid
        // out rather than animating over zero distance.
        if (width == 0) {
            ((ActivityDashboardBinding) binding).bannerContainer.post(new BannerSlideTask(this, isNext, 3));
            return;
        }

        // Calls made while a slide is running are dropped, not queued.
        if (isAnimating) return;
        isAnimating = true;
        final BannerCard out = currentCard;
        // Example with width 1080 and isNext true: nextCard starts at x=1080 and moves to 0 while
        // currentCard moves to -1080. Going back mirrors the signs.
        final BannerCard incoming = isNext ? nextCard : prevCard;
        ((ConstraintLayout) incoming.card).setTranslationX(isNext ? width : -width);
        ((ConstraintLayout) incoming.card).setAlpha(0f);
        incoming.setShown(true);
        ((ConstraintLayout) out.card).animate().translationX(isNext ? -width : width).alpha(0f).setDuration(300).start();
        ((ConstraintLayout) incoming.card).animate().translationX(0f).alpha(1f).setDuration(300).withEndAction(new BannerSlideEndTask(1, this, out, isNext)).start();
        if (isNext) {
            ((ActivityDashboardBinding) binding).bannerIndicator.animateNext();
        } else {
            ((ActivityDashboardBinding) binding).bannerIndicator.animatePrevious();
        }
        //背景动画
        ((CustomImageView) out.backdrop).animate().alpha(0f).setDuration(300).start();
        ((CustomImageView) incoming.backdrop).setAlpha(0f);
        ((CustomImageView) incoming.backdrop).setVisibility(View.VISIBLE);
        ((CustomImageView) incoming.backdrop).animate().alpha(1f).setDuration(300).start();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDatabaseEvent event) {
        // Only state 2 removes the sticky copy. Other states stay sticky and are delivered again
        // to any later registration.
        if (event.updateState == 2) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * on check sync update ui
     *
     * @param messageEntity CheckEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CheckEvent messageEntity) {
        // CheckEvent is never removed here, so the header refresh repeats for any later
        // registration while the event stays sticky.
        RemainingDayManager.getInstance().refresh(this);
        viewModel.setUserInfo(this, ((ActivityDashboardBinding) binding).userInfoName, ((ActivityDashboardBinding) binding).userInfoStatus);
        // check result
        final var checkResultEntity = AppState.getInstance().getCheckResult();
        // A null result or null premium flag counts as 0, and the premium button is shown only
        // when the value is not above 0.
        final var isPremium = checkResultEntity != null && checkResultEntity.getIsPremium() != null ? checkResultEntity.getIsPremium() : 0;
        ((ActivityDashboardBinding) binding).premiumButton.setVisibility(isPremium > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * @param messageEvent LogoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent messageEvent) {
        // Only a logout the user did not ask for shows the expired-login dialog. Both kinds then
        // clear cached notifications, read ids and the unread flag, and refresh the header.
        if (!messageEvent.userLogout) {
            AppDialogs.showLoginExpiredDialog(this, new LoginResultHandler(this));
        }
        EventBus.getDefault().removeStickyEvent(messageEvent);
        NotificationCache.clearNotifications();
        PreferenceStore.getInstance().remove("sp_notification_read_ids");
        com.bumptech.glide.ConfigAndNotificationState.setUnread(false);
        viewModel.setUserInfo(this, ((ActivityDashboardBinding) binding).userInfoName, ((ActivityDashboardBinding) binding).userInfoStatus);
    }

    /**
     * check notification state
     *
     * @param event UnreadChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final UnreadChangedEvent event) {
        // Reads the stored flag rather than the event, so the dot always follows what preferences
        // hold.
        final SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        final int state = preferences != null && preferences.getBoolean("sp_notification_unread", false) ? View.VISIBLE : View.GONE;
        ((ActivityDashboardBinding) binding).notificationDot.setVisibility(state);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * @param event UpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final UpdateEvent event) {
        // This is the only place the update controls are shown; an event without an update leaves
        // them as they were.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.hasUpdate) {
            ((ActivityDashboardBinding) binding).updateButton.setVisibility(View.VISIBLE);
            ((ActivityDashboardBinding) binding).updateDot.setVisibility(View.VISIBLE);
            ((ActivityDashboardBinding) binding).updateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param event DislikeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Removes every banner video whose id appears in the stored dislike list.
        if (bannerVideos.isEmpty()) return;
        var toRemove = new ArrayList<VideoEntity>();
        var dislikeIds = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        for (var video : bannerVideos) {
            if (dislikeIds.contains(video.getVideoId())) {
                toRemove.add(video);
            }
        }
        if (toRemove.isEmpty()) return;
        bannerVideos.removeAll(toRemove);
        // With no videos left, the banner, its indicator, the play button and the first backdrop
        // are hidden.
        if (bannerVideos.isEmpty()) {
            ((ActivityDashboardBinding) binding).bannerIndicator.setVisibility(View.GONE);
            ((ActivityDashboardBinding) binding).bannerPlayButton.setVisibility(View.GONE);
            ((ActivityDashboardBinding) binding).bannerContainer.setVisibility(View.GONE);
            ((ActivityDashboardBinding) binding).backdropFirst.setVisibility(View.GONE);
        } else {
            // Keeps bannerIndex valid after removals by falling back to the first video.
            if (bannerIndex >= bannerVideos.size()) {
                bannerIndex = 0;
            }
            bindCard(currentCard, bannerVideos.get(bannerIndex));
            // Rebinds all three cards with wrap-around. With 4 videos and bannerIndex 0, next is 1
            // and prev is (0-1+4)%4 = 3; with a single video all three cards show it.
            int nextIndex = (bannerIndex + 1) % bannerVideos.size();
            bindCard(nextCard, bannerVideos.get(nextIndex));
            int prevIndex = (bannerIndex - 1 + bannerVideos.size()) % bannerVideos.size();
            bindCard(prevCard, bannerVideos.get(prevIndex));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ParentalLockEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        ViewRuntime.restoreContentDesignSize();
        ViewRuntime.setCurrentContentActivity(this);
        UiUtils.adaptActivityDensity(this);
        // When AppState's checked flag is true, the list gains a seventh tile with type code 9.
        boolean loginState = AppState.getInstance().checked;
        var list = buildDashboardItems(this);
        dashboardItems.clear();
        // The adult entry is added only while the parental lock is open. Otherwise the list
        // matches buildDashboardItems exactly.
        if (loginState) {
            list.add(new DashboardEntity(getString(R.string.only_18), 9, R.mipmap.dash_18, R.drawable.bg_dashboard_adult, 0, 0L));
        }
        dashboardItems.addAll(list);
        // The list is cleared and refilled in place, so a full notify redraws every tile.
        dashboardAdapter.notifyDataSetChanged();
    }

    /**
     * Not sticky, so only reminders posted while the activity is registered are handled. A channel
     * id that getChannelById does not find does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchReminderEvent event) {
        final var channel = ApiClient.getInstance().getChannelById(event.matchReminderEntity.getChannelId());
        if (channel != null) {
            LiveActivity.launch(this, channel, channel.getCategoryId());
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows an exit dialog instead of finishing, and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppDialogs.showExitDialog(this, new SplashCallbacks(10));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returning OK re-checks the app version.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            RemoteApiHelper.getInstance().checkAppVersion();
        } else if (requestCode == 65793) {
            // The install-permission check needs API 26, so on older devices this result is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final var installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
                if (installEntity != null) {
                    // If install permission is now granted, the stored APK is installed; otherwise
                    // a forced update exits the app.
                    if (getPackageManager().canRequestPackageInstalls()) {
                        AppUtils.installApk(this, installEntity.getInstallPath());
                    } else if (installEntity.isForceUpdate()) {
                        //强制更新需要更新结束app
                        AppState.exitApp(this);
                    }
                }
            }
        } else if (requestCode == 65794) {
            // app强制更新需要处理app更新，如果app没更新就需要退出
            final var installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
            // Returning from request 65794 with a forced update still stored exits the app
            // whatever the result code.
            if (installEntity != null && installEntity.isForceUpdate()) {
                AppState.exitApp(this);
            }
        }
    }
}
