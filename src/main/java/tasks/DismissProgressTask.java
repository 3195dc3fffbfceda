package tasks;

import xyz.dortavo.view.UiUtils;

/**
 * Small UI-thread actions picked by kind. Kind 3: the settings screen's category reload has
 * answered (ChannelListCallback for SettingsFragment), so the progress dialog it showed closes.
 */
public final class DismissProgressTask implements Runnable {
    public final int kind;

    public DismissProgressTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            UiUtils.dismissProgressDialog();
        }
    }
}
