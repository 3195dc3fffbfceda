/*
 * A click clears pinInput, so the new PIN entry starts empty from zero characters, then opens the
 * RESET page of the parental lock dialog.
 */
package xyz.zenvevik.mobile.user;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final MobileParentalLockDialog dialog;

    public ResetClickListener(MobileParentalLockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MobileParentalLockDialog dialog = this.dialog;

        dialog.pinInput = "";
        dialog.setPage(MobileParentalLockDialog.Page.RESET);
    }
}
