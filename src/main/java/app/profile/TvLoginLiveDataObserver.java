/*
 * Applies the TV login view model's LiveData to the screen by action code: 0 receives a loading
 * flag, 1 a success flag, and any other code an error message. Success sets RESULT_OK and
 * finishes, and a non-null error is shown as a toast.
 */
package app.profile;

import android.app.Activity;

import androidx.lifecycle.Observer;

import org.drive_hunter.R;

import favorites.LiveSettings;
import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;
import xyz.dortavo.view.UiUtils;

public final class TvLoginLiveDataObserver implements Observer {

    public final int action;
    public final MobileTvLoginActivity activity;

    public TvLoginLiveDataObserver(MobileTvLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (action) {
            case 0:
                Boolean loading = (Boolean) value;
                MobileTvLoginActivity a = activity;
                a.getClass();
                UiUtils.setProgressDialog(a, loading);
                // Disabling confirm while loading stops a second confirm from starting during the
                // same request.
                a.binding.confirm.setEnabled(!loading);
                return;
            case 1:
                Boolean success = (Boolean) value;
                MobileTvLoginActivity a2 = activity;
                a2.getClass();
                if (success) {
                    // RESULT_OK tells the caller the login was confirmed; a false value
                    // changes nothing.
                    a2.setResult(Activity.RESULT_OK);
                    a2.finish();
                    return;
                }
                return;
            default:
                String error = (String) value;
                MobileTvLoginActivity a3 = activity;
                a3.getClass();
                if (error != null) {
                    // A null value means no error; an empty string still shows the generic
                    // connect-error text instead of a blank toast.
                    LiveSettings.showToastOnMain(a3, error.isEmpty() ? a3.getString(R.string.nf_connect_error) : error);
                    return;
                }
                return;
        }
    }
}
