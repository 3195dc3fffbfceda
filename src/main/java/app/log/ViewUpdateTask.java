package app.log;

import app.ui.binding.LogActivityBinding;

import xyz.zenvevik.feature.log.LogActivity;

/**
 * Mode 0 moves focus to sdkView. Any other mode replaces the log text with the whole of logBuilder.
 */
public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final LogActivity activity;

    public ViewUpdateTask(LogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((LogActivityBinding) activity.binding).sdkView.requestFocus();
                break;
            default:
                ((LogActivityBinding) activity.binding).log.setText(activity.logBuilder.toString());
                break;
        }
    }
}
