/*
 * Spinner handler that stores the chosen auth type in a one-element array that the confirm handler
 * reads. Only when the choice actually changes does it clear both fields, run updater to refresh
 * the form and play a haptic tick.
 */
package app.iptv;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;

import androidx.emoji2.text.MultiCaptureTask;

import app.ui.binding.LayoutMobileIptvAuthBinding;

public final class AuthTypeSelectListener implements AdapterView.OnItemSelectedListener {

    public final int[] selected;
    public final LayoutMobileIptvAuthBinding binding;
    public final MultiCaptureTask updater;

    public AuthTypeSelectListener(int[] selected, LayoutMobileIptvAuthBinding binding, MultiCaptureTask updater) {
        this.selected = selected;
        this.binding = binding;
        this.updater = updater;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        int[] selected = this.selected;

        // A selection equal to the stored index returns early. This covers an initial report of
        // position 0 while the array still holds 0, so the prefilled fields are kept.
        if (position == selected[0]) {
            return;
        }

        selected[0] = position;
        LayoutMobileIptvAuthBinding binding = this.binding;

        binding.primary.setText("");
        binding.secondary.setText("");

        // updater runs after the new index is stored in the array it was built with.
        updater.run();

        // Haptic feedback is played only when the type changes.
        binding.type.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
