/*
 * Base ViewModel that publishes error messages as LiveData and, once a handler is registered, also
 * dismisses the progress dialog and shows an error dialog.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.view.UiUtils;

public class ApiViewModel extends ViewModel {

    /**
     * Static and volatile, so one handler is shared by every instance and can be set from any
     * thread.
     */
    private static volatile ErrorHandler errorHandler;

    protected final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public LiveData<String> error = errorMessage;

    public void handleError(Context context, String errorMsg) {
        // postValue lets callers on background threads report errors.
        errorMessage.postValue(errorMsg);
        // Dialog handling runs only after setErrorHandler has stored a non-null handler.
        if (errorHandler != null) {
            int type = SplashActivity.DEFAULT_TYPE;
            UiUtils.dismissProgressDialog();
            // A non-Activity context still gets the posted message and the dismissal, but no
            // dialog.
            if (context instanceof Activity) {
                UiUtils.showErrorTipDialog((Activity) context, errorMsg);
            }
        }
    }

    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }
}
