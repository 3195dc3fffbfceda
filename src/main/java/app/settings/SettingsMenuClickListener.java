/*
 * Handles the settings menu buttons, chosen by the action code. Action 0 opens a fixed-size
 * full-screen info dialog showing the package key, device id and database version, plus three rows
 * wired to LogClickListener. It dims whatever lies behind the dialog, and MaskCancelListener
 * undoes that on cancel. Action 1 opens RoleActivity, and any other action opens the system
 * settings screen; both then dismiss the owning dialog.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

import app.binding.CustomDialogBinding;
import app.player.DispatchRunnable;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.vod.mobile.view.LogClickListener;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;

public final class SettingsMenuClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Showing a dialog needs a live window, so nothing happens when the activity is
                // missing, finishing or destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    AlertDialog dialogInstance = this.dialog;
                    CustomDialogBinding binding = CustomDialogBinding.inflate(LayoutInflater.from(activity), null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                    builder.setView(binding.rootView);
                    builder.setCancelable(true);
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The dialog is already showing at this point. If it has no window, the size,
                    // dimming, text and listeners are all skipped, and the dialog stays up with
                    // its default layout.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        // Dims the owning dialog if there is one, otherwise the activity, to 0.3
                        // alpha. MaskCancelListener is given the same pair so it brings the same
                        // target back to 1.0.
                        MaskOverLay.getInstance().backgroundAlpha(dialogInstance != null ? dialogInstance : activity, 0.3f);
                        dialog.setOnCancelListener(new MaskCancelListener(dialogInstance, activity));
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        WindowManager.LayoutParams params = window.getAttributes();
                        // The fixed size of 670 by 630 dp is converted to pixels for this screen's
                        // density.
                        params.width = UiUtils.dp2px(670.0f);
                        params.height = UiUtils.dp2px(630.0f);
                        dialog.getWindow().setAttributes(params);
                        Window dialogWindow = dialog.getWindow();
                        View decorView = dialogWindow.getDecorView();
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(dialogWindow, decorView);
                        insetsController.hide(7);
                        // System bars hidden here can be pulled back by a swipe; they show for a
                        // short time and then hide again.
                        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        // A transparent window background means only the inflated layout draws the
                        // dialog's shape.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        
                        String packageKey = AppState.getInstance().packageKey;
                        binding.tvPackageKey.setText(packageKey);
                        
                        // Joins the localized label and the device id with a single space.
                        String androidId = activity.getString(R.string.android_id) + " " + AppState.getInstance().getDeviceId();
                        binding.tvAndroidId.setText(androidId);
                        
                        String dbVersion = AppState.getInstance().getDbVersion();
                        binding.tvDbVersion.setText(dbVersion);
                        
                        // Each of the three rows gets its own LogClickListener with its own code,
                        // all tied to the same activity.
                        LogClickListener copyListener = new LogClickListener(activity, 2);
                        binding.layoutCopy.setOnClickListener(copyListener);
                        // Posting puts the runnable on the view's message queue, so it runs after
                        // the current work on the main thread, once the new dialog has been laid
                        // out.
                        binding.layoutCopy.post(new DispatchRunnable(binding.layoutCopy, 16));
                        
                        LogClickListener roleListener = new LogClickListener(activity, 3);
                        binding.layoutRole.setOnClickListener(roleListener);
                        
                        LogClickListener settingsListener = new LogClickListener(activity, 4);
                        binding.layoutSettings.setOnClickListener(settingsListener);
                    }
                }
                return;
            case 1:
                // Opens the new screen first, then dismisses the owning dialog.
                activity.startActivity(new Intent(activity, RoleActivity.class));
                this.dialog.dismiss();
                return;
            default:
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                this.dialog.dismiss();
                return;
        }
    }

    public SettingsMenuClickListener(Activity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final int action;
    public final Activity activity;
    public final AlertDialog dialog;
}
