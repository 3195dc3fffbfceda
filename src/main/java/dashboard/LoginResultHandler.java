/*
 * Serves two roles. As the confirm-click callback it launches LoginActivity through the activity's
 * settingsLauncher, and as that launch's result callback it reloads the user header and
 * notifications after a successful login.
 */
package dashboard;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import databinding.ActivityDashboardBinding;
import app.notification.NotificationRepository;

import callback.ActionCallback;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.home.HomeViewModel;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.UiUtils;

public final class LoginResultHandler implements ActivityResultCallback, ActionCallback {

    public final DashboardActivity activity;

    public LoginResultHandler(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // The null second argument is the launch options, so the default launch behavior applies.
        activity.settingsLauncher.launch(new Intent(activity, LoginActivity.class), null);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Density is readapted for every result, including a cancelled login, because it runs
        // before the result code check.
        UiUtils.adaptActivityDensity(activity);
        // Only RESULT_OK refreshes. RESULT_CANCELED or any other code leaves the header unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // The login state is updated before the header and notifications reload. The binding
            // cast assumes the activity holds an ActivityDashboardBinding, otherwise
            // ClassCastException.
            RemoteApiHelper.getInstance().checkAppVersion();
            HomeViewModel viewModel = activity.viewModel;
            ActivityDashboardBinding binding = (ActivityDashboardBinding) activity.binding;
            viewModel.setUserInfo(activity, binding.userInfoName, binding.userInfoStatus);
            NotificationRepository.loadNotifications();
        }
    }
}
