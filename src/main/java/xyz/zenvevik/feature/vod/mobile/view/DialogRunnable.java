/*
 * Builds and shows a retry dialog on an activity; it is a Runnable so it can be posted to the UI
 * thread. Type 0 inflates RetryDialogBinding into an AlertDialog, sizes the window and hides the
 * system bars. It then wires the cancel button to onCancel, the confirm button to onConfirm and
 * the settings button to the system settings screen. Other types build the dialog through
 * BindingDialogBuilder, passing the AppState paused flag to tablet together with a QrDialogSetup.
 * Both paths do nothing when the activity is finishing or destroyed.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.Objects;

import app.binding.RetryDialogBinding;

import androidx.appcompat.app.AlertDialog;

import callbacks.ConfirmListener;

import vod.focus.QrDialogSetup;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.mobile.VodMultiHandler;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogRunnable implements Runnable {
    public final Activity activity;
    public final ConfirmListener listener;
    public final int type;

    public DialogRunnable(Activity activity, ConfirmListener dialogCallback, int type) {
        this.type = type;
        this.activity = activity;
        this.listener = dialogCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfirmListener dialogCallback = this.listener;
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                // The finishing or destroyed check runs again after the string is read, so no
                // dialog is inflated for an activity that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String retryText = activity.getString(R.string.retry);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        RetryDialogBinding inflate = RetryDialogBinding.inflate(LayoutInflater.from(activity), null, false);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.CustomDialogWhite);
                        alertDialogBuilder.setView(inflate.root);
                        alertDialogBuilder.setCancelable(true);
                        AlertDialog create = alertDialogBuilder.create();
                        // The window changes below run after show(). If getWindow() returns null,
                        // the dialog stays shown at its default size and none of its buttons gets
                        // a listener.
                        create.show();
                        if (create.getWindow() != null) {
                            create.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams attributes = Objects.requireNonNull(create.getWindow()).getAttributes();
                            // dp2px turns the 680 by 580 dp size into pixels for the screen's
                            // density.
                            attributes.width = UiUtils.dp2px(680.0f);
                            attributes.height = UiUtils.dp2px(580.0f);
                            create.getWindow().setAttributes(attributes);
                            create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // Hides the navigation and status bars for the dialog's window.
                            create.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                            inflate.titleText.setText(retryText);
                            inflate.cancelButton.setOnClickListener(new DialogButtonClickListener(create, dialogCallback, 0));
                            // The confirm button is made unfocusable and given the gold
                            // background. Its click still reaches onConfirm through the
                            // two-argument DialogButtonClickListener.
                            UiUtils.setUnFocusable(inflate.confirmButton);
                            inflate.confirmButton.setBackgroundResource(R.drawable.shape_radius_gold);
                            // Type 1 of LogClickListener opens the system settings screen.
                            inflate.settingsButton.setOnClickListener(new LogClickListener(activity, 1));
                            inflate.confirmButton.setOnClickListener(new DialogButtonClickListener(dialogCallback, create));
                        }
                    }
                }
                return;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String retryText = activity.getString(R.string.retry);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The chain sets the theme, cancelable and a width of 780, then text and
                // background on views chosen by VodMultiHandler codes. It adds two QrDialogSetup
                // setups, click handling through CapturedCallback with type 23 and focus, then
                // shows the dialog.
                BindingDialogBuilder.with(activity, new VodMultiHandler(12))
                        .theme(R.style.CustomDialogWhite).cancelable(true).width(780)
                        .text(new VodMultiHandler(13), retryText)
                        .background(new VodMultiHandler(14), R.drawable.selector_dialog)
                        .setup(new QrDialogSetup(activity, dialogCallback)).tablet(AppState.getInstance().paused, new QrDialogSetup(dialogCallback, activity))
                        .click(new VodMultiHandler(15),
                        new com.google.gson.internal.CapturedCallback(dialogCallback, 23))
                        .focus(new VodMultiHandler(16)).show();
                return;
        }
    }
}
