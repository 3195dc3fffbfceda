/*
 * Keeps the feedback submit button in step with the text box. With text, the button is enabled
 * with the red background and main_text color. When the box is empty, it is disabled with the gray
 * background and black_9 color. Only afterTextChanged acts, and it reads the edit view again
 * instead of using the passed Editable.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.res.ResourcesCompat;

import org.drive_hunter.R;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackPopActivity activity;

    public FeedbackTextWatcher(FeedbackPopActivity feedbackPopActivity) {
        this.activity = feedbackPopActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The check is isEmpty without trimming, so whitespace counts as text; a single space
        // enables submit.
        if (!this.activity.binding.edit.getText().toString().isEmpty()) {
            this.activity.binding.submitBtn.setEnabled(true);
            this.activity.binding.submitBtn.setBackground(ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.shape_radius_red_button, null));
            this.activity.binding.submitBtn.setTextColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.main_text, null));
            return;
        }
        this.activity.binding.submitBtn.setEnabled(false);
        this.activity.binding.submitBtn.setBackground(ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.shape_radius_gray_button, null));
        this.activity.binding.submitBtn.setTextColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.black_9, null));
    }

    /**
     * The TextWatcher interface requires this method and onTextChanged; both are left empty.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
