package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import adapters.SelectableTextAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.ActionListener;
import xyz.dortavo.view.list.OnItemListener;

import org.drive_hunter.R;

import app.bridge.NoOpCallback;
import app.bridge.SplashTask;

import app.eventbus.SelectionListener;

import app.stream.player.PlayerHelper;
import app.stream.player.UpdateChecker;

import work.UpdateDownloadListener;

import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.ads.AdBridge;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.ConsentFlowTask;
import xyz.zenvevik.feature.ads.ConsentFormListener;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoSourceLoadTask;
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

// Shared callback object; field kind selects which wrapped call a multi-use method runs.
public final class SharedCallback implements AdCallback, UpdateDialogController.Listener,
        com.annimon.stream.function.IntPredicate, OnItemListener, ActionListener,
        com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Selects the branch in methods that switch on it; methods without a switch ignore it and
     * always cast target and argument to one fixed pair of types.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Constructor order is (target, argument, kind), so the kind comes last even though it is the
     * first field.
     */
    public SharedCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAction() {
        // Kind 24: the Wi-Fi-only prompt was confirmed, so the download path of
        // VideoDetailPresenter.downloadEpisodes runs: the work starts on a new thread, then the
        // popup is dismissed and the tip shown right away. The tip does not wait for the thread.
        VideoDetailPresenter presenter = (VideoDetailPresenter) this.target;
        List videoIds = (List) this.argument;
        presenter.getClass();
        new Thread(new VideoSourceLoadTask(presenter, videoIds, 1)).start();
        presenter.episodePopup.dismiss();
        AppCompatActivity activity = presenter.activity;
        AppDialogs.showTipDialog(activity, activity.getString(R.string.add_download_list));
    }

    /**
     * AdCallback's finish: the ad-finished work of afterAd().
     */
    @Override
    public final void onAdFinished() {
        afterAd();
    }

    public final void afterAd() {
        boolean unset = false;
        switch (kind) {
            case 18:
                SplashActivity activity = (SplashActivity) target;
                AdBridge adBridge = (AdBridge) argument;
                activity.getClass();
                // Ternary precedence: with AdMob, the long delay applies whenever this is not the
                // first launch. Otherwise it also requires that the app is not paused. In every
                // other case the short delay is used.
                boolean longDelay = adBridge.isAdMob() ? !AppState.getInstance().firstLaunch : !AppState.getInstance().firstLaunch && !AppState.getInstance().paused ? true : unset;
                Handler handler = activity.mainHandler;
                SplashTask runnable = new SplashTask(activity, 1);
                // The delay is 1500 ms for the long case and 50 ms for the short one.
                long interval = longDelay ? 1500L : 50L;
                handler.postDelayed(runnable, interval);
                return;
            case 25:
                VideoDetailActivity activity2 = (VideoDetailActivity) target;
                boolean[] results = (boolean[]) argument;
                activity2.getClass();
                // The shared flag is set before onPlayerPrepared runs, so anything reading results[0]
                // during that call already sees true.
                results[0] = true;
                activity2.onPlayerPrepared();
                return;
        }
    }

    @Override
    public final boolean test(int index) {
        // index must be a valid position in manager.entities. argument is the filter text.
        SubtitleManager manager = (SubtitleManager) this.target;
        String query = (String) this.argument;
        List entities = manager.entities;
        String title = ((SubtitlePlayEntity) entities.get(index)).getTitle();
        Locale locale = Locale.ROOT;
        // Only the title is lowercased, with Locale.ROOT, so the query must already be lowercase
        // to match. An empty query matches every title.
        return title.toLowerCase(locale).contains(query);
    }

    /**
     * Kind 21 (the activity, the consent flow task): the consent update succeeded, so the consent
     * form of showConsentForm() follows.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        showConsentForm();
    }

    public final void showConsentForm() {
        Activity activity = (Activity) this.target;
        ConsentFlowTask callback = (ConsentFlowTask) this.argument;
        ConsentFormListener listener = new ConsentFormListener(callback);
        // Shows the consent form only when one is required; otherwise the listener is told at once
        // that the form was dismissed, with a null error.
        com.google.android.ump.UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
    }

    @Override
    public final void onConfirmClick(UpdateDialogController dialogController) {
        NoOpCallback appCallback = (NoOpCallback) this.target;
        com.google.firebase.messaging.UpdateRequest updateTask = (com.google.firebase.messaging.UpdateRequest) this.argument;
        appCallback.getClass();
        // With a null update task nothing happens and the dialog stays open.
        if (updateTask != null) {
            SelectionListener listener = new SelectionListener(appCallback, dialogController, 27, 0);
            UpdateChecker checker = (UpdateChecker) updateTask.checker;
            Activity activity = (Activity) updateTask.activity;
            // When update info is cached and this space check returns true, the dialog is
            // dismissed and no download starts.
            if (((NoOpCallback) checker.cachedValue) != null && UiUtils.checkNoSpace(activity, 120)) {
                ((UpdateDialogController) listener.target).dismiss();
                return;
            }
            ((UpdateDialogController) listener.target).showProgress();
            UpdateDownloadListener action = new UpdateDownloadListener(checker, listener, activity, 11);
            PlayerHelper playerHelper = PlayerHelper.getInstance();
            boolean success = playerHelper.downloadUpdate(action);
            // On failure, the network tip is shown only when update info is cached. Otherwise the
            // failure is silent.
            if (!success) {
                NoOpCallback state = (NoOpCallback) checker.cachedValue;
                if (state != null) {
                    UiUtils.showTip(activity, activity.getString(xyz.dortavo.view.R.string.network_error));
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onItemClick(View view, int index) {
        switch (kind) {
            case 23:
                VideoDetailPresenter presenter = (VideoDetailPresenter) target;
                SeekBar seekBar = (SeekBar) argument;
                presenter.activity.runOnUiThread(new androidx.activity.MultiArgTask(presenter, index, seekBar, 12));
                return;
            case 26:
                EpisodesActivity activity = (EpisodesActivity) target;
                SelectableTextAdapter adapter = (SelectableTextAdapter) argument;
                activity.getClass();
                int oldSelected = adapter.selectedPosition;
                adapter.selectedPosition = index;
                // Rows are redrawn only when the selection actually moves. Re-tapping the same
                // page still reloads the episode list.
                if (oldSelected != index) {
                    adapter.notifyItemChanged(oldSelected);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                // Pages of 20 episodes each
                ArrayList itemsList = activity.episodes;
                // Example: with 45 episodes, index 2 gives items 40 to 44, because the end is
                // clipped to the size. An index whose start is past the size throws from subList.
                int begin = 20 * index;
                List range = itemsList.subList(begin, Math.min(itemsList.size(), (index + 1) * 20));
                activity.bindEpisodes(range);
                return;
            case 22:
                EpisodesActivity activity2 = (EpisodesActivity) target;
                PopupWindow popupWindow = (PopupWindow) argument;
                int selected = activity2.seasonNumber;
                int newSelected = ((Integer) activity2.seasons.get(index)).intValue();
                // Picking the current season only closes the popup, so no reload happens.
                if (selected == newSelected) {
                    popupWindow.dismiss();
                    return;
                }
                // The new season is stored and the progress dialog shown on this thread before the
                // background thread starts.
                activity2.seasonNumber = ((Integer) activity2.seasons.get(index)).intValue();
                popupWindow.dismiss();
                UiUtils.showProgressDialog(activity2);
                new Thread(new app.tasks.ActionRunnable(activity2, popupWindow, 5)).start();
                return;
        }
    }

}
