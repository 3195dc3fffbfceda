package dashboard;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.binding.DashboardBinding;
import app.notification.NotificationRepository;

import callback.ActionCallback;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.legacy.dashboard.DashboardActivity;
import xyz.zenvevik.legacy.main.HomeViewModel;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.UiUtils;

/**
 * Starts the login screen and, on a successful result, refreshes the dashboard's user header and
 * notifications.
 */
public final class LoginResultHandler implements ActivityResultCallback, ActionCallback {

    public final DashboardActivity activity;

    public LoginResultHandler(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // No launch options are passed.
        activity.loginLauncher.launch(new Intent(activity, LoginActivity.class), null);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Runs for every result, including a cancelled login, before the result code is checked.
        UiUtils.adaptActivityDensity(activity);
        // -1 is Activity.RESULT_OK
        if (activityResult.a == -1) {
            // The login state is updated before the header and notifications reload. Both casts
            // assume the activity holds a HomeViewModel and a DashboardBinding, otherwise
            // ClassCastException.
            RemoteApiHelper.getInstance().onLoginSuccess();
            HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
            DashboardBinding binding = (DashboardBinding) activity.binding;
            viewModel.setUserInfo(activity, binding.tvUserName, binding.ivUserAvatar);
            NotificationRepository.loadNotifications();
        }
    }
}
