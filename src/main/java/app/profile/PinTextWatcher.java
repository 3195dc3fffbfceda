/*
 * Watches text in the mobile login form and refreshes the button state of the activity after each
 * change. Kind 0 only refreshes the buttons. Any other kind first copies the typed code one
 * character per child of the pins container.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import xyz.zenvevik.mobile.auth.MobileLoginActivity;


public final class PinTextWatcher implements TextWatcher {

    public final int kind;
    public final MobileLoginActivity activity;

    public PinTextWatcher(MobileLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        MobileLoginActivity mobileLoginActivity = this.activity;
        switch (this.kind) {
            case 0:
            {
                // The before and after hooks are empty, so all work happens here.
                mobileLoginActivity.updateButtonStates();
                return;
            }
            default:
            {
                // Spread the typed code over the individual pin cells
                for (int i = 0; i < mobileLoginActivity.binding.pins.getChildCount(); ++i) {
                    // A cell past the end of the text is cleared. For example, "12" across four
                    // cells gives "1", "2", "", "". Characters beyond the number of cells are not
                    // shown.
                    String string = i < charSequence.length() ? String.valueOf(charSequence.charAt(i)) : "";
                    ((TextView)(mobileLoginActivity.binding).pins.getChildAt(i)).setText((CharSequence)string);
                }
                mobileLoginActivity.updateButtonStates();
                return;
            }
        }
    }
}
