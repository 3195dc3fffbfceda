/*
 * Reacts to a Boolean saying whether a code is already set: it shows the code panel, hides the PIN
 * panel, then opens the VERIFY page when true and the SETUP page when false.
 */
package xyz.zenvevik.mobile.user;

import android.view.View;

import androidx.lifecycle.Observer;

public final class CodeCheckObserver implements Observer {
    public final MobileParentalLockDialog dialog;

    public CodeCheckObserver(MobileParentalLockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        MobileParentalLockDialog dialog = this.dialog;
        Boolean isSet = (Boolean) obj;
        dialog.binding.codePanel.setVisibility(View.VISIBLE);
        dialog.binding.pinPanel.setVisibility(View.GONE);
        dialog.setPage(isSet ? MobileParentalLockDialog.Page.VERIFY : MobileParentalLockDialog.Page.SETUP);
    }
}
