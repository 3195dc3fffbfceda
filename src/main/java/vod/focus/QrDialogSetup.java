/*
 * Configures a QR dialog's view binding in one of two modes, chosen by which constructor ran. Mode
 * 0 wires focus, cancel and key handling onto the focus target, so the remote drives the dialog.
 * Mode 1 shows a clickable action button and makes the focus target unfocusable with a gold
 * background and a recoloured label.
 */
package vod.focus;

import android.app.Activity;
import android.view.View;

import binding.QrDialogBinding;
import androidx.appcompat.app.AlertDialog;
import callbacks.ConfirmListener;
import xyz.zenvevik.core.player.CancelListener;
import tasks.QrFocusListener;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.mobile.view.DialogButtonClickListener;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class QrDialogSetup implements BindingDialogBuilder.DialogSetup {

    public final ConfirmListener controller;
    public final Activity activity;
    public final int type;

    /**
     * Argument order selects the mode: (Activity, listener) gives type 0 and (listener, Activity)
     * gives type 1.
     */
    public QrDialogSetup(Activity activity, ConfirmListener controller) {
        this.type = 0;
        this.activity = activity;
        this.controller = controller;
    }

    public QrDialogSetup(ConfirmListener controller, Activity activity) {
        this.type = 1;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void setup(ViewBinding binding, AlertDialog dialog) {

        switch (type) {
            case 0: {
                QrDialogBinding qrBinding = (QrDialogBinding) binding;

                qrBinding.helpIcon.setImageResource(R.mipmap.qr_help);

                qrBinding.focusTarget.setOnFocusChangeListener(new QrFocusListener(qrBinding, activity, 1));

                dialog.setOnCancelListener(new CancelListener(controller, 3));

                // Type 2 reaches DialogKeyListener's only branch, so Center confirms and Back
                // cancels through the same controller that the cancel listener holds.
                qrBinding.focusTarget.setOnKeyListener(new DialogKeyListener(qrBinding, controller, dialog, 2));

                break;
            }

            // Any type other than 0 lands here, though the constructors only ever set 1.
            default: {
                QrDialogBinding qrBinding = (QrDialogBinding) binding;

                qrBinding.actionButton.setVisibility(View.VISIBLE);

                qrBinding.actionButton.setOnClickListener(new DialogButtonClickListener(dialog, controller, 2));
                UiUtils.setUnFocusable(qrBinding.focusTarget);

                qrBinding.focusTarget.setBackgroundResource(R.drawable.shape_radius_gold);
                qrBinding.label.setTextColor(activity.getColor(R.color.main_text));
                break;
            }
        }
    }
}
