/*
 * Handles one keypad key in the parental lock dialog. Presses are ignored while loading or with no
 * page. On the CODE page a press edits codeInput, and on any other page it edits pinInput. Entry
 * is capped at six characters, and the dots are redrawn after each press. Reaching six characters
 * acts on the page: VERIFY checks the PIN, CODE sets the password with the entered code, and any
 * other page moves to email entry or requests a code.
 */
package xyz.zenvevik.mobile.user;

import android.view.View;

import app.mobile.list.ParentalObserver;

import format.BracketFormatter;

public final class KeypadClickListener implements View.OnClickListener {
    public final int digit;

    public final MobileParentalLockDialog dialog;

    public KeypadClickListener(MobileParentalLockDialog dialog, int digit) {
        this.dialog = dialog;
        this.digit = digit;
    }

    @Override
    public final void onClick(View view) {
        MobileParentalLockDialog dialog = this.dialog;
        int digit = this.digit;

        // Key 11 deletes, key 10 is zero, the rest map to 1..9.
        String digitStr = digit == 11 ? "delete" : digit == 10 ? "0" : String.valueOf(digit + 1);
        if (dialog.loading) {
            return;
        }

        MobileParentalLockDialog.Page currentPage = dialog.currentPage;
        if (currentPage == null) {
            return;
        }

        // The page is read once to choose the field and again to store the result, so an edit goes
        // back to the field it was read from.
        String value = currentPage == MobileParentalLockDialog.Page.CODE
                ? dialog.codeInput
                : dialog.pinInput;
        // Example: key 4 gives "5" and key 10 gives "0". A delete on an empty value leaves it
        // empty, and a seventh digit is dropped.
        if ("delete".equals(digitStr)) {
            if (!value.isEmpty()) {
                value = value.substring(0, value.length() - 1);
            }
        } else if (value.length() < 6) {
            value = BracketFormatter.concat(value, digitStr);
        }

        if (dialog.currentPage == MobileParentalLockDialog.Page.CODE) {
            dialog.codeInput = value;
        } else {
            dialog.pinInput = value;
        }

        // pinText is cleared and the dots are redrawn on every press, deletes included.
        dialog.binding.pinText.setText("");
        dialog.refreshPinDots();

        // Only a value of exactly six characters moves on to the page's action.
        if (value.length() != 6) {
            return;
        }

        currentPage = dialog.currentPage;
        if (currentPage == MobileParentalLockDialog.Page.VERIFY) {
            dialog.setLoading(true);
            dialog.viewModel.verifyCode(dialog.pinInput);
            dialog.viewModel.liveVerifyCode.observe(dialog.getViewLifecycleOwner(), new ParentalObserver(dialog, 0));
        } else if (currentPage == MobileParentalLockDialog.Page.CODE) {
            dialog.setLoading(true);
            dialog.viewModel.setPassword(dialog.account, dialog.pinInput, dialog.codeInput);
            dialog.viewModel.liveSetPassword.observe(dialog.getViewLifecycleOwner(), new ParentalObserver(dialog, 1));
        } else if (dialog.account.isEmpty()) {
            dialog.setPage(MobileParentalLockDialog.Page.EMAIL);
        } else {
            dialog.requestEmailCode();
        }
    }
}
