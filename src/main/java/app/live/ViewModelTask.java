package app.live;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;

/**
 * Mode 0 reloads saved data only through reloadSavedIfCurrent; every other mode posts a reload
 * instead.
 */
public final class ViewModelTask implements Runnable {
    public final int mode;
    public final MobileLiveViewModel viewModel;
    public final String argument;

    public ViewModelTask(MobileLiveViewModel viewModel, String argument, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MobileLiveViewModel.runReloadSavedIfCurrent(viewModel, argument);
                break;
            default:
                MobileLiveViewModel.runPostReloadSaved(viewModel, argument);
                break;
        }
    }
}
