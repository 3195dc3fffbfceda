/*
 * Fills the layout of a low-storage dialog and wires its two buttons. When a required size is
 * given, the message is built as one spannable string: three label strings in a fixed color, each
 * of the two sizes in a theme-derived color after its label. When no required size is given, a
 * single fixed string is shown instead. Cancel only dismisses the dialog, while confirm opens the
 * system settings screen and then dismisses it.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.view.databinding.LayoutDialogNoSpaceBinding;

public final class FreeSpaceDialogSetup implements xyz.dortavo.view.dialog.BindingDialogBuilder.DialogSetup {

    public final String requiredSpace;
    public final Activity activity;
    public final String currentSpace;

    public FreeSpaceDialogSetup(Activity activity, String requiredSpace, String currentSpace) {
        this.requiredSpace = requiredSpace;
        this.activity = activity;
        this.currentSpace = currentSpace;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding binding, AlertDialog dialog) {
        // The cast assumes the dialog builder inflated LayoutDialogNoSpaceBinding for this setup;
        // any other binding type throws ClassCastException here.
        LayoutDialogNoSpaceBinding noSpaceBinding = (LayoutDialogNoSpaceBinding) binding;
        String requiredSpace = this.requiredSpace;
        Activity activity = this.activity;
        // Only requiredSpace picks the branch; currentSpace is appended as it is, without its own
        // check.
        if (requiredSpace != null) {
            int labelColor = activity.getColor(R.color.d9);
            // The value color comes from the streamMainColor theme attribute, with the label color
            // passed in as the third argument.
            int valueColor = UiUtils.resolveThemeColor(activity, R.attr.streamMainColor, labelColor);
            SpannableStringBuilder text = new SpannableStringBuilder();
            UiUtils.appendColoredText(text, activity.getString(R.string.required_free_space), labelColor);
            // Each value is padded by two spaces and ends in a newline, so every label and value
            // pair gets its own line and the final prompt starts on a fresh line.
            UiUtils.appendColoredText(text, "  " + requiredSpace + "\n", valueColor);
            UiUtils.appendColoredText(text, activity.getString(R.string.currnet_free_space), labelColor);
            UiUtils.appendColoredText(text, "  " + this.currentSpace + "\n", valueColor);
            UiUtils.appendColoredText(text, activity.getString(R.string.do_want_to_cleaner), labelColor);
            noSpaceBinding.tvSpaceTip.setText(text);
        } else {
            noSpaceBinding.tvSpaceTip.setText(activity.getString(R.string.storage_left));
        }
        noSpaceBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Giving confirm the initial focus means a key or remote press lands on it before cancel.
        noSpaceBinding.tvConfirm.requestFocus();
        // Confirm opens the system settings screen and closes the dialog.
        noSpaceBinding.tvConfirm.setOnClickListener(v -> {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            dialog.dismiss();
        });
    }
}
