package androidx.core.app;

import android.app.Activity;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

/**
 * The app's Runnable bound to one activity; kind picks what it does there. Kind 1 closes the
 * activity (the web page's back call, or a support config that turns support off); kind 2 ends the
 * log upload wait: the progress dialog goes and the success tip shows.
 */
public final class a_2 implements Runnable {
    public final Activity a;
    public final int b;

    public a_2(Activity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1:
                this.a.finish();
                return;
            default:
                UiUtils.dismissProgressDialog();
                UiUtils.showTip(this.a, this.a.getString(R.string.nf_success));
                return;
        }
    }
}
