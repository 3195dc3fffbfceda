/*
 * Handles the confirm button of the IPTV authorization dialog. It checks the entered fields, then
 * closes the dialog and hands the credentials to the consumer. It shares the dismissed flag with
 * AuthDismissListener so that at most one of them resolves the request. It reads the chosen auth
 * type from a one-element array that AuthTypeSelectListener updates.
 */
package app.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import org.drive_hunter.R;

import xyz.dortavo.api.database.iptv.IptvAuthType;

import app.ui.binding.LayoutMobileIptvAuthBinding;
import app.iptv2.IptvCredentials;
import favorites.LiveSettings;

public final class AuthConfirmListener implements View.OnClickListener {

    public final LayoutMobileIptvAuthBinding binding;
    public final Activity activity;
    public final AtomicBoolean dismissed;
    public final Dialog dialog;
    public final IptvConsumer consumer;
    public final int[] selectedType;

    public AuthConfirmListener(LayoutMobileIptvAuthBinding binding, Activity activity, AtomicBoolean dismissed, Dialog dialog, IptvConsumer consumer, int[] selectedType) {
        this.binding = binding;
        this.activity = activity;
        this.dismissed = dismissed;
        this.dialog = dialog;
        this.consumer = consumer;
        this.selectedType = selectedType;
    }

    @Override
    public void onClick(View v) {
        LayoutMobileIptvAuthBinding binding = this.binding;
        // Both values are trimmed, so input made only of spaces counts as empty.
        String primary = binding.primary.getText().toString().trim();
        String secondary = binding.secondary.getText().toString().trim();

        // The secondary value is required only when its block is VISIBLE; otherwise it may be
        // empty.
        if (primary.isEmpty() || binding.secondaryBlock.getVisibility() == View.VISIBLE && secondary.isEmpty()) {
            Activity activity = this.activity;
            LiveSettings.showToastOnMain(activity, activity.getString(R.string.nf_iptv_auth_input_required));
            return;
        }

        // compareAndSet lets the credentials be delivered only once. The flag is set before
        // dismiss, so the dismiss listener finds it true and does not also deliver null.
        if (dismissed.compareAndSet(false, true)) {
            dialog.dismiss();
            // selectedType[0] indexes IptvAuthType.values(), so the spinner's order must match the
            // enum's order.
            IptvCredentials credentials = new IptvCredentials(IptvAuthType.values()[selectedType[0]], primary, secondary);
            consumer.accept(credentials);
        }
    }
}
