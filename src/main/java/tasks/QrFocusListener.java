package tasks;

import android.app.Activity;
import android.view.View;

import org.drive_hunter.R;

import binding.QrDialogBinding;

/**
 * Focus listener of the QR dialog (vod.focus.QrDialogSetup, kind 1): recolours the label of the
 * focus target, as app.presenter.FocusListener does for the prompt dialog's confirm text. Kind 1 is
 * the only kind the app builds.
 */
public final class QrFocusListener implements View.OnFocusChangeListener {
    public final QrDialogBinding binding;
    public final Activity activity;
    public final int kind;

    public QrFocusListener(QrDialogBinding binding, Activity activity, int kind) {
        this.binding = binding;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        binding.label.setTextColor(activity.getColor(hasFocus ? R.color.color_write : xyz.dortavo.view.R.color.black));
    }
}
