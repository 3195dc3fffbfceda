/*
 * Configures a CustomDialogErrorBinding dialog in one of two styles, picked by which constructor
 * built it. Kind 0 shows the help image and makes the confirm area the keyboard target, with
 * focus, key and cancel listeners. Kind 1 shows a close icon that handles clicks and turns the
 * confirm area into a non-focusable gold button.
 */
package app.player.dialog;

import android.app.Activity;
import android.view.View;

import org.drive_hunter.R;

import app.presenter.FocusListener;
import app.runnable.ClickHandler;
import app.ui.binding.CustomDialogErrorBinding;
import callbacks.ConfirmListener;
import updatedialog.CancelClickListener;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class PromptDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final int kind;
    public final Activity activity;
    public final ConfirmListener listener;

    /**
     * The argument order (Activity, ConfirmListener) selects kind 0.
     */
    public PromptDialogSetup(Activity activity, ConfirmListener listener) {
        this.kind = 0;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.DialogSetup
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, androidx.appcompat.app.AlertDialog itemDialog) {
        CustomDialogErrorBinding customDialogErrorBinding;
        View.OnClickListener clickHandler;
        switch (this.kind) {
            case 0:
                customDialogErrorBinding = (CustomDialogErrorBinding) viewBinding;
                Activity activity = this.activity;
                ConfirmListener confirmListener = this.listener;
                customDialogErrorBinding.ivHelp.setImageResource(R.mipmap.qr_help);
                // Focus changes on the confirm area go to a FocusListener built with this binding
                // and activity.
                final FocusListener focusListener2 = new FocusListener(2, customDialogErrorBinding, activity);
                View view = customDialogErrorBinding.rlConfirm;
                view.setOnFocusChangeListener(focusListener2);
                itemDialog.setOnCancelListener(new CancelClickListener(confirmListener, 4));
                // Kind 2 routes to DialogKeyListener's default branch: center confirms, Back
                // cancels, and both then dismiss the dialog.
                view.setOnKeyListener(new DialogKeyListener(customDialogErrorBinding, confirmListener, itemDialog, 2));
                return;
            default:
                customDialogErrorBinding = (CustomDialogErrorBinding) viewBinding;
                final Activity activity2 = this.activity;
                final ConfirmListener confirmListener2 = this.listener;
                customDialogErrorBinding.ivClose.setVisibility(View.VISIBLE);
                clickHandler = new ClickHandler(2, itemDialog, confirmListener2);
                customDialogErrorBinding.ivClose.setOnClickListener(clickHandler);
                View confirmArea = customDialogErrorBinding.rlConfirm;
                // No key listener is set in this style, and the confirm area cannot take focus.
                UiUtils.setUnFocusable(confirmArea);
                confirmArea.setBackgroundResource(R.drawable.shape_radius_gold);
                customDialogErrorBinding.tvConfirm.setTextColor(activity2.getColor(R.color.main_text));
                return;
        }
    }

    /**
     * The swapped argument order (ConfirmListener, Activity) selects kind 1; both constructors
     * otherwise store the same fields.
     */
    public PromptDialogSetup(ConfirmListener listener, Activity activity) {
        this.kind = 1;
        this.listener = listener;
        this.activity = activity;
    }
}
