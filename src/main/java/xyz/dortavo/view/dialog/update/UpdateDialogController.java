/*
 * Shows a themed update dialog built from LayoutCustomUpdateDialogBinding and keeps its dialog and
 * binding so later calls can drive it. The static show method creates the controller and passes it
 * to an UpdateDialogSetup with the listener, force flag, log text and version. Only after the
 * dialog is shown does it store the handle's binding and dialog. The dismiss, setProgress and
 * showProgress calls route their work through postOnUiThread.
 */
package xyz.dortavo.view.dialog.update;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import update.dialog.UpdateDialogSetup;
import update.dialog.UpdateDialogTask;

import xyz.dortavo.view.R;
import xyz.dortavo.view.databinding.LayoutCustomUpdateDialogBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * 自定义更新弹窗控制器，封装弹窗显示逻辑和状态管理
 */
public class UpdateDialogController {

    /**
     * 监听接口
     */
    public interface Listener {
        /**
         * Required callback; onCancelClick has an empty default, so implementers may leave it out.
         */
        void onConfirmClick(UpdateDialogController controller);
        default void onCancelClick() {}
    }

    public final Activity activity;
    /**
     * Both fields stay null until show() assigns them from the dialog handle.
     */
    public AlertDialog dialog;
    public LayoutCustomUpdateDialogBinding binding;

    public UpdateDialogController(Activity activity) {
        this.activity = activity;
    }

    public static UpdateDialogController show(Activity activity,
                                              boolean isForceUpdate,
                                              String newVersion,
                                              String logText,
                                              Listener listener) {
        UpdateDialogController controller = new UpdateDialogController(activity);
        // The dialog is cancelable only when the update is not forced. The setup object receives
        // the controller before its binding and dialog fields are filled in.
        BindingDialogBuilder.DialogHandle<LayoutCustomUpdateDialogBinding> handle =
                BindingDialogBuilder.with(activity, LayoutCustomUpdateDialogBinding::inflate)
                        .theme(R.style.CustomUpdateDialog)
                        .cancelable(!isForceUpdate)
                        .setup(new UpdateDialogSetup(controller, listener, isForceUpdate, logText, newVersion))
                        .width(720)
                        .maskOwner(activity)
                        .show();
        controller.binding = handle.binding;
        controller.dialog = handle.dialog;
        return controller;
    }

    // === 内部工具方法 ===

    public final void postOnUiThread(Runnable action) {
        // When the activity is finishing or destroyed, the action is silently dropped rather than
        // posted.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(action);
        }
    }

    public final void updateProgress(int value) {
        // Does nothing before show() has set the binding, and it touches views, so it must run on
        // the UI thread. Example: value 40 shows "40% " followed by the updating string.
        if (binding == null) return;
        binding.pbProgress.setProgress(value);
        binding.tvProgress.setText(value + "% " + activity.getString(R.string.updating));
    }

    // === 外部控制接口 ===

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Posts UpdateDialogTask with code 0; like every control call here, it is skipped once the
        // activity is going away.
        postOnUiThread(new UpdateDialogTask(this, 0));
    }

    /**
     * 设置更新进度
     */
    public void setProgress(int progress) {
        // Routed through postOnUiThread so callers on background threads can report progress.
        postOnUiThread(() -> updateProgress(progress));
    }

    /**
     * 切换到进度模式
     */
    @SuppressLint("SetTextI18n")
    public void showProgress() {
        // Same route as dismiss, with task code 1.
        postOnUiThread(new UpdateDialogTask(this, 1));
    }
}
