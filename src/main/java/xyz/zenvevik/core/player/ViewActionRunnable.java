/*
 * Bundles many small UI and background actions into one Runnable, so any of them can be posted to
 * a Handler or thread. kind selects the case in run, and target is cast to the type that case
 * needs. PlayerTask, for example, posts kind 0 to the main handler after saving progress. The
 * constant names do not always describe their case; what each case's code does is the action.
 * Cases range from moving focus and dismissing views to config requests, IMA ads loader setup,
 * clearing the EPG table and starting threads.
 */
package xyz.zenvevik.core.player;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.sqlite.SQLiteStatement;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;

import app.detail.adapter.VideoCardAdapter;
import adapters.OptionAdapter;
import app.binding.LayoutDialogSelectSeriesBinding;
import bindings.SearchBarBinding;
import app.binding.RoleActivityBinding;
import app.binding.VodInfoBinding;
import bindings.SelectTagBinding;
import epg.EpgDaoImpl;
import androidx.appcompat.app.AlertDialog;
import app.iptv.IptvFragment;
import app.list.AdapterItemListener;
import app.playback.PlaybackSeekController;
import app.playback.LiveViewCallbacks;
import app.vod.PlayedEpisodeAdapter;
import app.vod.VodItemListener;
import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.bridge.flutter.BridgeTimerTask;
import xyz.zenvevik.feature.ads.AdConfigCallback;
import xyz.zenvevik.feature.ads.AdsReleaseConfigCallback;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.ads.PangleConfigCallback;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailTask;
import xyz.zenvevik.feature.vod.mobile.VideoListCallback;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailControl;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailFullControl;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class ViewActionRunnable implements Runnable {

    /**
     * Each value picks the case with the same number in run; values 13 through 17 have no case of
     * their own and reach the default branch.
     */
    public static final int LIVE_VIEW_STOPPED = 0;
    public static final int CHOICE_DIALOG_DISMISS = 1;
    public static final int SEARCH_PRIMARY_FOCUS = 2;
    public static final int ADMIN_ACCOUNT_SHOW_PASSWORD_EYE = 3;
    public static final int SOURCE_APPLY = 4;
    public static final int INIT_SOURCE = 5;
    public static final int LOGIN_PASSWORD_EYE = 6;
    public static final int CONFIRM_DISMISS = 7;
    public static final int LIVE_LEFT_PANEL_ITEM_FOCUS = 8;
    public static final int FINISH_CLEAR_CACHE = 9;
    public static final int PLAY_BACK_VIEW_SKIP_PLAY = 10;
    public static final int HIDE_CONTROL_OVERLAY = 11;
    public static final int INIT_PROGRESS_SEEK = 12;
    public static final int ACTIVITY_FOCUS_EXIST = 13;
    public static final int ENSURE_CATEGORY_LAYOUT_FOCUS = 14;
    public static final int MINI_PLAYER_FOCUS = 15;
    public static final int FOCUSED_TAB_CHANNEL = 16;
    public static final int ACTIVITY_FOCUS_EMPTY = 17;
    public static final int ACTIVITY_FOCUS_EPISODE = 18;
    public static final int FOCUSED_SERIES_EPISODE = 19;
    public static final int ACTIVITY_FOCUS_EXIST2 = 20;
    public static final int ENSURE_VIEW_INTERACTIVE = 21;
    public static final int INIT_SELECTED_TAGS = 22;
    public static final int LOAD_DETAIL_VIEW = 23;
    public static final int NOTIFY_ADAPTER_CHANGED = 24;
    public static final int CONTROLS_VIEW_BACK_LOGIC = 25;
    public static final int HIDE_EPISODE_LIST = 26;
    public static final int HIDE_SERIES_LIST = 27;
    public static final int CONFIRM_VIEW_BACK_LOGIC = 28;
    public static final int CONFIRM_VIEW_BACK_LOGIC_NEW = 29;

    public final int kind;
    /**
     * Owner of the action; its runtime type must match what the case for kind casts it to, since
     * no check is made before the cast.
     */
    public final Object target;

    /**
     * Takes target first, then kind; both are fixed for the life of the instance.
     */
    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case LIVE_VIEW_STOPPED: {
                ((LiveViewCallbacks) target).onSavePosition();
                break;
            }
            case CHOICE_DIALOG_DISMISS: {
                AlertDialog dialog = (AlertDialog) target;
                // A dialog that is already closed is left alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case SEARCH_PRIMARY_FOCUS: {
                SearchBarBinding view = (SearchBarBinding) target;
                EditText sp = view.secondaryInput;
                // When the primary input has text, focus goes to the secondary input with the
                // cursor at its end, or at 0 if that text is null. With the primary input empty,
                // focus goes to the primary input.
                if (view.primaryInput.getText() != null && view.primaryInput.getText().length() != 0) {
                    sp.requestFocus();
                    sp.setSelection(sp.getText() != null ? sp.getText().length() : 0);
                } else {
                    view.primaryInput.requestFocus();
                }
                break;
            }
            case ADMIN_ACCOUNT_SHOW_PASSWORD_EYE: {
                AdMobController controller = (AdMobController) target;
                try {
                    RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
                    // The result arrives through AdConfigCallback. If the call throws,
                    // configFetching is cleared so the controller is not left marked as fetching.
                    apiHelper.getConfigByKey("admob_config", new AdConfigCallback(controller));
                } catch (Throwable t) {
                    controller.configFetching.set(false);
                }
                break;
            }
            case SOURCE_APPLY: {
                AdsReleaseConfigCallback callback = (AdsReleaseConfigCallback) target;
                // The shared factory is stored on the manager first. Settings are created only
                // when none exist, then reused.
                ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
                AdManager imaAdManager = callback.controller;
                imaAdManager.sdkFactory = sdkFactory;
                if (imaAdManager.sdkSettings == null) {
                    imaAdManager.sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                }
                Context context = MyApplication.getContext();
                String languageCode = AppState.getInstance().getLanguageCode();
                // The language is applied to the settings before initialize receives them, so the
                // SDK starts with the app's current language code.
                imaAdManager.sdkSettings.setLanguage(languageCode);
                sdkFactory.initialize(context, imaAdManager.sdkSettings);

                Context context1 = MyApplication.getContext();

                ImaAdsLoader.Builder builder = new ImaAdsLoader
                        .Builder(context1)
                        .setAdEventListener(imaAdManager.adEventHandler)
                        .setAdErrorListener(imaAdManager.errorHandler);
                if (imaAdManager.sdkSettings == null) {
                    imaAdManager.sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                }

                String language = AppState.getInstance().getLanguageCode();
                imaAdManager.sdkSettings.setLanguage(language);
                // All three load timeouts are 8000 ms, i.e. eight seconds, and skip-button focus
                // follows AppState.enabled at build time.
                imaAdManager.adsLoader = builder
                        .setImaSdkSettings(imaAdManager.sdkSettings)
                        .setDebugModeEnabled(true)
                        .setFocusSkipButtonWhenAvailable(AppState.getInstance().enabled)
                        .setVastLoadTimeoutMs(8000)
                        .setMediaLoadTimeoutMs(8000)
                        .setAdPreloadTimeoutMs(8000L)
                        .build();
                break;
            }
            case INIT_SOURCE: {
                PangleAdManager manager = (PangleAdManager) target;
                RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
                // Fetches pangle_config; the reply is handled by a PangleConfigCallback bound to
                // this manager.
                apiHelper.getConfigByKey("pangle_config", new PangleConfigCallback(manager));
                break;
            }
            case LOGIN_PASSWORD_EYE: {
                AdapterItemListener listener = (AdapterItemListener) target;
                // listener.target must be a LoginActivity; the cursor is moved to the end of its
                // email input.
                EditText input = ((LoginActivity) listener.target).loginViews.emailInput;
                CharSequence sequence = input.getText();
                int lastIndex = sequence.length();
                input.setSelection(lastIndex);
                break;
            }
            case CONFIRM_DISMISS: {
                RoleActivity roleActivity = (RoleActivity) target;
                // getChildAt(0) is null when the list has no laid-out children, so focus is
                // requested only when a first row exists.
                View myView = ((RoleActivityBinding) roleActivity.binding).rv.getChildAt(0);
                if (myView != null) {
                    myView.requestFocus();
                }
                break;
            }
            case LIVE_LEFT_PANEL_ITEM_FOCUS: {
                AdapterItemListener listener = (AdapterItemListener) target;
                EditText myView = ((IptvFragment) listener.target).leftPanelBinding.serverUrlInput;
                // Focus goes to the server URL input of the IptvFragment held by listener.target,
                // through UiUtils.etRequestFocus.
                UiUtils.etRequestFocus(myView);
                break;
            }
            case FINISH_CLEAR_CACHE: {
                EpgManager manager = (EpgManager) target;
                try {
                    // Empties the whole EPG cache table in one write transaction.
                    androidx.room.util.DBUtil.performBlocking(((EpgDaoImpl) manager.database.epgDao()).database, false, true, connection -> {
                        SQLiteStatement statement = connection.prepare("DELETE FROM epg_entity");
                        try {
                            // step runs the delete once, and the finally block closes the
                            // statement even when step throws.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // Errors are logged with a prefix and not rethrown, so the caller carries on
                    // and the table may still hold rows.
                    common.ErrorLogger.logError(e, new StringBuilder("clearEpgCache error: "));
                }
                break;
            }
            case PLAY_BACK_VIEW_SKIP_PLAY: {
                BridgeTimerTask bridgeTimerTask = (BridgeTimerTask) target;
                // Delegates to reportStats on whatever thread runs this task.
                bridgeTimerTask.reportStats();
                break;
            }
            case HIDE_CONTROL_OVERLAY: {
                PlaybackSeekController controller = (PlaybackSeekController) target;
                controller.hideControls();
                break;
            }
            case INIT_PROGRESS_SEEK: {
                PlaybackSeekControl control = (PlaybackSeekControl) target;
                control.updateProgress();
                break;
            }
            case ACTIVITY_FOCUS_EPISODE: {
                PlayedEpisodeAdapter adapter = (PlayedEpisodeAdapter) target;
                // The adapter is refreshed before the progress dialog closes, so the dialog
                // disappears over updated data.
                adapter.notifyDataSetChanged();
                UiUtils.dismissProgressDialog();
                break;
            }
            case FOCUSED_SERIES_EPISODE: {
                LayoutDialogSelectSeriesBinding binding = (LayoutDialogSelectSeriesBinding) target;
                // Focuses the first episode row only if one is laid out.
                View myView = binding.rvEpisode.getChildAt(0);
                if (myView != null) {
                    myView.requestFocus();
                }
                break;
            }
            case ACTIVITY_FOCUS_EXIST2: {
                PersonActivity personActivity = (PersonActivity) target;
                // findViewByPosition(0) returns null unless item 0 is attached, so nothing is
                // focused while the list is empty or scrolled past it.
                View myView = personActivity.binding.rvVideos.getLayoutManager().findViewByPosition(0);
                if (myView != null) {
                    myView.requestFocus();
                }
                break;
            }
            case ENSURE_VIEW_INTERACTIVE: {
                VodItemListener listener = (VodItemListener) target;
                BaseActivity activity = listener.activity;
                View view = ((VodInfoBinding) activity.binding).scrollView.getChildAt(0);
                if (view != null) {
                    // Scroll to the bottom of the content
                    int scrollY = view.getMeasuredHeight() - ((VodInfoBinding) activity.binding).scrollView.getHeight();
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    ((VodInfoBinding) activity.binding).scrollView.smoothScrollTo(0, scrollY);
                }
                break;
            }
            case INIT_SELECTED_TAGS: {
                SelectTagActivity activity = (SelectTagActivity) target;
                ((SelectTagBinding) activity.binding).c.setSelection(activity.selectedIndex);
                break;
            }
            case LOAD_DETAIL_VIEW: {
                VideoListCallback callback = (VideoListCallback) target;
                VideoDetailPresenter presenter = callback.controller;
                // VideoDetailTask with value 0 runs on a new thread, so this case returns at once
                // and the presenter's work stays off the posting thread.
                Thread thread = new Thread(new VideoDetailTask(presenter, 0));
                thread.start();
                break;
            }
            case NOTIFY_ADAPTER_CHANGED: {
                VideoCardAdapter downloadItem = (VideoCardAdapter) target;
                downloadItem.notifyDataSetChanged();
                break;
            }
            case CONTROLS_VIEW_BACK_LOGIC: {
                VideoDetailActivity.PipActionReceiver receiver = (VideoDetailActivity.PipActionReceiver) target;
                // Delegates to the static handlePipAction with this receiver.
                VideoDetailActivity.PipActionReceiver.handlePipAction(receiver);
                break;
            }
            case HIDE_EPISODE_LIST: {
                OptionAdapter adapter = (OptionAdapter) target;
                String language = AppState.getInstance().getLanguageTag();
                // This is a substring test: any language tag containing ar, such as ar-EG, makes
                // the row right-to-left with end-aligned label text; other tags leave the views
                // unchanged.
                if (language.contains("ar")) {
                    UiUtils.setViewRtl(adapter.binding.rootView);
                    adapter.binding.label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                }
                break;
            }
            case HIDE_SERIES_LIST: {
                PopupWindow set = (PopupWindow) target;
                // target must be a PopupWindow; it is closed without checking whether it is
                // showing.
                set.dismiss();
                break;
            }
            case CONFIRM_VIEW_BACK_LOGIC: {
                // The control's progress tick; updateProgress posts this task again.
                VideoDetailControl controller = (VideoDetailControl) target;
                controller.updateProgress();
                break;
            }
            default: {
                // Reached by kind 29 and by every kind without its own case.
                VideoDetailFullControl controller = (VideoDetailFullControl) target;
                controller.updateProgress();
                break;
            }
        }
    }
}
