/*
 * Handles a click on a dialog button according to an action code fixed at construction. Codes 0
 * and 3 start an activity (the role screen, or the system settings screen) and then dismiss the
 * dialog. Codes 1 and 2 dismiss it first and then show the info dialog from AppDialogs. Any other
 * code leaves the dialog open and builds an about dialog on top of it. That about dialog is filled
 * from AppState with the version, device id and database version, and its rows get their own
 * ActionClickListener handlers.
 */
package account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import app.listeners.ActionClickListener;

import app.dialog.AppDialogs;

import app.ui.binding.LayoutDialogAboutBinding;

import androidx.appcompat.app.AlertDialog;

import app.camera.DeferredWorkRunnable;

import app.settings.handlers.MaskCancelListener;

import java.util.Objects;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;
    public final AlertDialog dialog;

    /**
     * Stores the three values as given. The other constructor takes the same values with dialog
     * and activity swapped and ends in the same state.
     */
    public DialogActionListener(Activity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                Activity activity = this.activity;
                activity.startActivity(new Intent(activity, RoleActivity.class));
                // Dismissed only after startActivity, so the dialog still exists while the new
                // screen launches.
                dialog.dismiss();
            }
            case 1 -> {
                dialog.dismiss();
                AppDialogs.showInfoDialog(this.activity);
            }
            case 2 -> {
                dialog.dismiss();
                AppDialogs.showInfoDialog(this.activity);
            }
            case 3 -> {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                dialog.dismiss();
            }
            // Reached for every action code other than 0 to 3. The about dialog is shown over the
            // original, which is not dismissed here.
            default -> {
                Activity activity = this.activity;
                // Showing a dialog whose owner activity is null, finishing or destroyed would
                // fail, so nothing is built in those cases.
                if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
                    LayoutDialogAboutBinding inflate = LayoutDialogAboutBinding.inflate(LayoutInflater.from(activity), null, false);
                    // Cancelable, so back or an outside tap cancels it and triggers the
                    // MaskCancelListener set below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                    builder.setView(inflate.root);
                    builder.setCancelable(true);
                    Dialog create = builder.create();
                    create.show();
                    if (create.getWindow() != null) {
                        create.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        // Sets the background alpha of the dialog underneath to 0.3 while the
                        // about dialog is up. The cancel listener below gets that same dialog and
                        // the activity.
                        MaskOverLay.getInstance().backgroundAlpha(dialog, 0.3f);
                        create.setOnCancelListener(new MaskCancelListener(dialog, activity));
                        WindowManager.LayoutParams attributes = Objects.requireNonNull(create.getWindow()).getAttributes();
                        // Fixed size of 670 by 630 dp, converted to pixels for the current screen
                        // density.
                        attributes.width = UiUtils.dp2px(670.0f);
                        attributes.height = UiUtils.dp2px(630.0f);
                        create.getWindow().setAttributes(attributes);
                        Window window = create.getWindow();
                        androidx.core.view.WindowInsetsControllerCompat insetsController = new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
                        // Hides the inset types in the mask 519. With the behavior set next,
                        // hidden bars come back only temporarily when the user swipes from an
                        // edge.
                        insetsController.hide(519);
                        insetsController.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        // A transparent window background, together with the zero decor padding
                        // above, leaves only the inflated layout visible.
                        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The version field displays the app version (packageKey).
                        inflate.tvAppVersion.setText(AppState.getInstance().packageKey);
                        // Shown as the localized label, one space, then the device id.
                        inflate.tvAndroidId.setText(activity.getString(R.string.android_id) + " " + AppState.getInstance().getDeviceId());
                        inflate.tvSqliteVersion.setText(AppState.getInstance().getDbVersion());
                        inflate.tvUpdate.setOnClickListener(new ActionClickListener(activity, 1));
                        // View.post defers this work until the view is attached to the shown
                        // dialog and its message queue runs.
                        inflate.tvUpdate.post(new DeferredWorkRunnable(inflate.tvUpdate, 15));
                        inflate.tvUploadLog.setOnClickListener(new ActionClickListener(activity, 2));
                        inflate.appVersionLayout.setOnClickListener(new ActionClickListener(activity, 3));
                    }
                }
            }
        }
    }

    public DialogActionListener(AlertDialog dialog, Activity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }
}
