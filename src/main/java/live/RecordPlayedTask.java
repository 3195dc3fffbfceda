package live;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;

/**
 * Follow-up of a played-channel record for the phone live model: kind 0 reloads the saved groups
 * if the account key is still current, kind 1 (run once the record is written) posts kind 0 to
 * the main thread.
 */
public final class RecordPlayedTask implements Runnable {
    public final MobileLiveViewModel viewModel;
    public final String key;
    public final int kind;

    public RecordPlayedTask(MobileLiveViewModel viewModel, String key, int kind) {
        this.viewModel = viewModel;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            MobileLiveViewModel.runReloadSavedIfCurrent(viewModel, key);
        } else {
            MobileLiveViewModel.runPostReloadSaved(viewModel, key);
        }
    }
}
