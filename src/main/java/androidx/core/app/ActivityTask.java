package androidx.core.app;

import android.app.Activity;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

/**
 * The app's Runnable bound to one activity; kind picks what it does there. Kind 1 closes the
 * activity (the web page's back call, or a support config that turns support off); kind 2 ends the
 * log upload wait: the progress dialog goes and the success tip shows.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.activity.finish();
                return;
            default:
                UiUtils.dismissProgressDialog();
                UiUtils.showTip(this.activity, this.activity.getString(R.string.nf_success));
                return;
        }
    }
}
