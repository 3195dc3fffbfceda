/*
 * Keeps the feedback dialog's submit button in step with its text field. After every edit, any
 * text enables the button and gives it the red background and main text colour. An empty field
 * disables it and gives it the gray background with the dimmer text colour.
 */
package xyz.zenvevik.mobile.player.view;

import android.text.Editable;
import android.text.TextWatcher;

import org.drive_hunter.R;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackPopActivity activity;

    public FeedbackTextWatcher(FeedbackPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The text is read through the activity's binding rather than from the passed Editable.
        // isEmpty does not trim, so a field holding one space still enables submit.
        if (!activity.dialogBinding.etFeedback.getText().toString().isEmpty()) {
            activity.dialogBinding.btnSubmit.setEnabled(true);
            activity.dialogBinding.btnSubmit.setBackground(activity.getResources().getDrawable(R.drawable.shape_radius_red_button, null));
            activity.dialogBinding.btnSubmit.setTextColor(activity.getResources().getColor(R.color.main_text, null));
        } else {
            activity.dialogBinding.btnSubmit.setEnabled(false);
            activity.dialogBinding.btnSubmit.setBackground(activity.getResources().getDrawable(R.drawable.shape_radius_gray_button, null));
            activity.dialogBinding.btnSubmit.setTextColor(activity.getResources().getColor(R.color.black_9, null));
        }
    }
}
