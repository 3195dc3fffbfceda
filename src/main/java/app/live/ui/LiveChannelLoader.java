/*
 * Runs one of four actions for a LivePlayerController, picked by mode. Mode 0 looks up the
 * channel's index from initialIndex for a channel with a category id, first attaching one observer
 * to the view model's liveChannel, tied to the activity's lifecycle. Mode 1 builds a LiveHistory
 * row from the current channel and hands the write to LiveRecordManager's executor, so the caller
 * does not wait on it. Mode 2 moves focus to the player's focus view, and any other mode hides the
 * controls.
 */
package app.live.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.live.ui2.LivePlayerController;

import app.list.ChangeObserver;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.live.LiveHistoryUpsertTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;

public final class LiveChannelLoader implements Runnable {
    public final int mode;
    public final LivePlayerController viewModel;

    public LiveChannelLoader(LivePlayerController livePlayerController, int mode) {
        this.mode = mode;
        this.viewModel = livePlayerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        LivePlayerController livePlayerController = this.viewModel;
        switch (mode) {
            case 0:
                // A channel without a category id skips both the observer and the index lookup.
                if (livePlayerController.channel.getCategoryId() != null) {
                    AppCompatActivity lifecycleOwner = livePlayerController.activity;
                    if (lifecycleOwner != null) {
                        LiveViewModel liveViewModel = livePlayerController.viewModel;
                        // channelObserver is set once, so running mode 0 again does not register a
                        // second observer.
                        if (liveViewModel != null && livePlayerController.channelObserver == null) {
                            ChangeObserver observer = new ChangeObserver(livePlayerController, 2);
                            livePlayerController.channelObserver = observer;
                            liveViewModel.liveChannel.observe(lifecycleOwner, observer);
                        }
                    }
                    livePlayerController.channelIndex = livePlayerController.viewModel.getLiveChannel(livePlayerController.initialIndex);
                    return;
                }
                return;
            case 1:
                // The play time is in whole seconds cast to int, so 1,700,000,000,123 ms becomes
                // 1,700,000,000. The selected roles come from the stored "flutter.selectRoles"
                // string, with "" as the default.
                LiveHistory liveHistory = new LiveHistory(null, livePlayerController.channel.getId(), livePlayerController.channel.getName(), livePlayerController.channel.getLogo(), livePlayerController.channel.getCategoryId(), null, livePlayerController.channel.getExtra(), null, LivePlayerController.findDefaultPlayUrl(livePlayerController.channel), Integer.valueOf((int) (System.currentTimeMillis() / 1000)), PreferenceStore.getInstance().getString("flutter.selectRoles", ""), DateUtils.nowTimestamp(), Integer.valueOf(livePlayerController.channel.getIsPremium()), Integer.valueOf(livePlayerController.channel.getIsIptv()), "", livePlayerController.channel.getBackupTurboUrl(), livePlayerController.channel.getEpgUrl(), Integer.valueOf(livePlayerController.channel.getProtocol()), livePlayerController.channel.getCategoryProperty());
                LiveRecordManager liveRecordManager = LiveRecordManager.getInstance();
                liveRecordManager.executor.execute(new LiveHistoryUpsertTask(liveRecordManager, liveHistory, 0));
                return;
            case 2:
                livePlayerController.playerBinding.focusView.requestFocus();
                return;
            default:
                livePlayerController.hideControls();
                return;
        }
    }
}
