package app.log;

import app.binding.ChoiceDialog;

import xyz.zenvevik.feature.log.LogActivity;

/**
 * Mode 0 moves focus to focusView. Any other mode replaces logText with the whole of logBuffer.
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
                ((ChoiceDialog) activity.binding).focusView.requestFocus();
                break;
            default:
                ((ChoiceDialog) activity.binding).logText.setText(activity.logBuffer.toString());
                break;
        }
    }
}
