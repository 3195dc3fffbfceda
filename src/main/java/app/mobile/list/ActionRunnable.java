/*
 * Runs one of many small UI and background jobs, chosen by the action code given at construction,
 * against the target object stored with it. The same class is posted to handlers and passed to
 * dialogs and listeners, so one type covers clearing saved history, moving focus, clearing EPG
 * data, setting up the IMA ads loader and auto-scrolling the home hero pager. Each case casts
 * target to the type that case expects, so a code paired with the wrong target type fails with a
 * ClassCastException when run. Codes with no case, such as 6, do nothing.
 */
package app.mobile.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;


import app.live2.ChannelItemListener;
import app.live2.LiveChannelController;
import app.listeners.MultiCallback;
import app.notification.NotificationFragment;
import app.ui.binding.FragmentNotificationBinding;
import app.ui.binding.HomeCollectionBinding;
import app.ui.binding.TvSettingDialogBinding;
import app.ui.home.LiveListCallback;

import common.ErrorLogger;



import app.db.dao.DaoQueryFunction;



import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.ads.PangleConfigCallback;
import xyz.zenvevik.feature.ads.ReleaseConfigCallback;
import xyz.zenvevik.feature.home.HomeFragment;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.mobile.home.HeroViewHolder;
import xyz.zenvevik.mobile.home.HomeAdapter;
import xyz.zenvevik.mobile.home.MobileHomeViewModel;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.user.MobileSavedActivity;
import xyz.zenvevik.mobile.user.MobileSavedViewModel;
import xyz.zenvevik.mobile.user.MobileSettingsActivity;
import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import epg.EpgDaoImpl;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/**
 * Holds only the target and the code; all work happens when run() is called, on whatever thread
 * the caller runs it on.
 */
public final class ActionRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case reads target as a different type, so a code and its target must be created
        // together.
        switch (action) {
            case 0 -> {
                MobileSavedActivity activity = (MobileSavedActivity) target;
                // The getClass() calls here and below only force a NullPointerException early when
                // the reference is null.
                activity.getClass();
                RecordRepository db = RecordRepository.getInstance();
                db.getClass();
                // Hands task code 3 to the repository's own executor, so that work runs off this
                // thread while the recent list is emptied at once below, without waiting for it.
                xyz.zenvevik.mobile.search.ActionRunnable task = new xyz.zenvevik.mobile.search.ActionRunnable(db, 3);
                db.executor.execute(task);
                MobileSavedViewModel viewModel = activity.viewModel;
                // LiveData.setValue must run on the main thread, so this case has to be run there.
                viewModel.recent.setValue(new ArrayList<>());
            }
            case 1 -> {
                ((MobileSettingsActivity) target).runPendingAction();
            }
            case 2 -> {
                // The LiveActivity is reached through the MultiCallback's target; both the side
                // panel and the playback helper get empty EPG lists so they stay in step.
                LiveActivity activity = (LiveActivity) ((MultiCallback) target).target;
                activity.panelController.updateEpg(new ArrayList<>(), activity.panelOpen);
                activity.playbackHelper.setEpgList(new ArrayList<>());
            }
            case 3 -> ((ChannelItemListener) target).owner.viewBinding.searchInput.requestFocus();
            case 4 -> ((VideoGestureFrameLayout) target).requestFocus();
            case 5 -> {
                LiveListCallback callback = (LiveListCallback) target;
                callback.getClass();
                UiUtils.dismissProgressDialog();
                // The progress dialog is closed first; then the controller is marked for a pending
                // refresh, switched to tab 1, and focus moves to the right-hand frame.
                LiveChannelController controller = (LiveChannelController) callback.target;
                controller.pendingRefresh = true;
                controller.selectTab(1);
                controller.binding.frameRight.requestFocus();
            }
            case 7 -> {
                // Here target is a plain String passed to query 3; a failure is only logged, so
                // the caller never sees it.
                String name = (String) target;
                try {
                    // Query 3 gives rows without a role to the selected role (one-time migration).
                    androidx.room.util.DBUtil.performBlocking(RecordRepository.getInstance().database, false, true, new DaoQueryFunction(name, 3));
                } catch (Exception e) {
                    AppUtils.logMessage(e.getMessage());
                }
            }
            case 11 -> {
                // getChildAt(0) is the first attached child, which is the first visible row rather
                // than always adapter position 0, and it is null while the list is empty.
                View first = ((FragmentNotificationBinding) ((NotificationFragment) target).binding).rvNotificationList.getChildAt(0);
                if (first != null) {
                    first.requestFocus();
                }
            }
            case 14 -> {
                ReleaseConfigCallback callback = (ReleaseConfigCallback) target;
                callback.getClass();
                // The IMA SDK is initialized with the application context and settings in the
                // current app language before the ads loader is built from the same settings.
                ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
                AdManager owner = callback.controller;
                owner.sdkFactory = sdkFactory;
                Context context = MyApplication.getContext();
                // Settings are created only on first use and then reused, so a later run keeps the
                // same object and just updates its language.
                if (owner.sdkSettings == null) {
                    owner.sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                }
                String language = AppState.getInstance().getLanguageCode();
                owner.sdkSettings.setLanguage(language);
                sdkFactory.initialize(context, owner.sdkSettings);
                ImaAdsLoader.Builder builder = new ImaAdsLoader.Builder(MyApplication.getContext())
                        .setAdEventListener(owner.adEventHandler)
                        .setAdErrorListener(owner.errorHandler);
                if (owner.sdkSettings == null) {
                    owner.sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                }
                String imaLanguage = AppState.getInstance().getLanguageCode();
                owner.sdkSettings.setLanguage(imaLanguage);
                // The loader reuses the owner's event and error handlers, moves focus to the skip
                // button only on TV, and allows 8000 ms each for VAST load, media load and
                // preload.
                owner.adsLoader = builder.setImaSdkSettings(owner.sdkSettings).setDebugModeEnabled(true).setFocusSkipButtonWhenAvailable(AppState.getInstance().isTv()).setVastLoadTimeoutMs(8000).setMediaLoadTimeoutMs(8000).setAdPreloadTimeoutMs(8000).build();
            }
            case 15 -> {
                PangleAdManager owner = (PangleAdManager) target;
                owner.getClass();
                // Fetches the "pangle_config" value remotely; the result is handled by
                // PangleConfigCallback for this owner.
                RemoteApiHelper.getInstance().getConfigByKey("pangle_config", new PangleConfigCallback(owner));
            }
            case 16 -> ((BaseFragment) target).focus();
            case 17 -> {
                HomeFragment fragment = (HomeFragment) target;
                // The row at the fragment's selectedPosition is focused only if it is laid out
                // now; findViewByPosition returns null for off-screen rows, and then nothing
                // happens.
                RecyclerView.LayoutManager layoutManager = ((HomeCollectionBinding) fragment.binding).rvCategory.getLayoutManager();
                if (layoutManager != null) {
                    View selected = layoutManager.findViewByPosition(fragment.selectedPosition);
                    if (selected != null) {
                        selected.requestFocus();
                    }
                }
            }
            case 19 -> {
                EpgManager manager = (EpgManager) target;
                try {
                    // The EPG DAO's database is used directly so the delete runs as one blocking
                    // call on this thread; any failure is logged with a "clearEpgCache error"
                    // prefix.
                    EpgDaoImpl epgDao = (EpgDaoImpl) manager.database.epgDao();
                    // Query 0 runs its text as SQL: every stored EPG row is removed.
                    DaoQueryFunction action = new DaoQueryFunction("DELETE FROM epg_entity", 0);
                    androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) epgDao.database, false, true, action);
                } catch (Exception e) {
                    ErrorLogger.logError(e, new StringBuilder("clearEpgCache error: "));
                }
            }
            case 20 -> {
                // Focuses the first row the helper returns from the settings dialog's list, if
                // any.
                View first = ErrorLogger.findChildAt(((TvSettingDialogBinding) target).recyclerView, 0);
                if (first != null) {
                    first.requestFocus();
                }
            }
            case 21 -> {
                HomeAdapter adapter = (HomeAdapter) target;
                HeroViewHolder holder = adapter.currentHolder;
                // Auto-scroll needs autoplay on, a current hero holder and at least two items; if
                // any is missing nothing is rescheduled, so the cycle stops until something else
                // calls scheduleAutoScroll.
                if (adapter.autoPlay && holder != null && adapter.items.size() >= 2) {
                    Rect bounds = new Rect();
                    // A banner that is not fully on screen is skipped, with 2 px of slack: with a
                    // height of 600, a visible height of 597 is under 598, so the turn is skipped
                    // and retried later.
                    if (!holder.itemView.getGlobalVisibleRect(bounds) || bounds.height() < holder.itemView.getHeight() - 2) {
                        adapter.scheduleAutoScroll();
                        return;
                    }
                    ViewPager2 pager = holder.pager;
                    // A scroll state other than 0 (idle) means a swipe or settle is in progress,
                    // so this turn waits.
                    if (pager.getScrollState() != 0) {
                        adapter.scheduleAutoScroll();
                        return;
                    }
                    // Starts a fake drag so the pager scrolls as if swiped; while the user is
                    // dragging, beginFakeDrag refuses and auto-scroll waits.
                    if (!pager.beginFakeDrag()) {
                        adapter.scheduleAutoScroll();
                        return;
                    }
                    // Animates from 0 to the pager width over 800 ms with ease-in-out, so one run
                    // drags exactly one page.
                    adapter.animator = ValueAnimator.ofFloat(new float[] { 0.0F, pager.getWidth() });
                    adapter.animator.setDuration(800L);
                    adapter.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // A one-element array holds the last value because the lambda cannot reassign
                    // a captured local; with width 1080 and values 0, 100, 250, the drags are -100
                    // then -150, and they add up to -1080.
                    float[] lastValue = { 0.0F };
                    // Each update drags left by the growth since the last one, toward the next page.
                    adapter.animator.addUpdateListener(animation -> {
                        float value = (float) animation.getAnimatedValue();
                        pager.fakeDragBy(-(value - lastValue[0]));
                        lastValue[0] = value;
                    });
                    // The fake drag is ended when the animation stops (also after a cancel), so
                    // the pager settles, and the next turn is queued.
                    adapter.animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (pager.isFakeDragging()) {
                                pager.endFakeDrag();
                            }
                            adapter.scheduleAutoScroll();
                        }
                    });
                    adapter.animator.start();
                }
            }
            // The last three codes call a single method on the target: reload recent items, handle
            // a picture-in-picture action, or close a popup.
            case 22 -> ((MobileHomeViewModel) target).refreshRecent();
            case 25 -> VideoDetailActivity.PipActionReceiver.handlePipAction((VideoDetailActivity.PipActionReceiver) target);
            case 27 -> ((PopupWindow) target).dismiss();
        }
    }
}
