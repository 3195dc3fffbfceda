/*
 * Prepares the IPTV authentication dialog. It fills the title and message, builds six auth-type
 * labels, applies the UI for the starting type USERNAME_PASSWORD, and wires the type selector,
 * cancel and confirm buttons. The one-element arrays types and indexs are passed to the listeners
 * by reference. Any change one listener writes into them is seen by the others on later clicks.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.binding.IptvAuthDialogBinding;

import org.drive_hunter.R;

import pool.AuthDialogParams;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.api.database.iptv.IptvManager;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class IptvAuthSetup implements BindingDialogBuilder.DialogSetup {
    public final Activity activity;
    public final AuthDialogParams callback;
    public final String message;
    public final String title;

    public IptvAuthSetup(FragmentActivity fragmentActivity, String str, String message, AuthDialogParams authDialogParams) {
        this.activity = fragmentActivity;
        this.title = str;
        this.message = message;
        this.callback = authDialogParams;
    }

    @Override
    public final void setup(final androidx.viewbinding.ViewBinding viewBinding, final AlertDialog choiceDialog) {
        final AuthDialogParams authDialogParams = this.callback;
        final IptvAuthDialogBinding dialog = (IptvAuthDialogBinding) viewBinding;
        IptvManager.IptvAuth.Type[] selectedType = {IptvManager.IptvAuth.Type.USERNAME_PASSWORD};
        // selectedType and types are the same array, not copies.
        final IptvManager.IptvAuth.Type[] types = selectedType;
        final ArrayList authEntities = new ArrayList();
        // Index 0 points at the first label, username/password, which matches the starting type in
        // types.
        final int[] indexs = {0};

        final Activity activity = this.activity;
        // Label order: username/password, token, auth, cookie, referer, custom header. Index 0 is
        // the username/password entry.
        authEntities.add(activity.getString(R.string.iptv_auth_type_username_password));
        authEntities.add(activity.getString(R.string.iptv_auth_type_token));
        authEntities.add(activity.getString(R.string.iptv_auth_type_auth));
        authEntities.add(activity.getString(R.string.iptv_auth_type_cookie));
        authEntities.add(activity.getString(R.string.iptv_auth_type_referer));
        authEntities.add(activity.getString(R.string.iptv_auth_type_custom_header));
        TextView title_ = dialog.tvTitle;
        String title_s = this.title;
        // A null title or message is shown as an empty string.
        if (title_s == null) {
            title_s = "";
        }
        title_.setText(title_s);
        String str2 = this.message;
        if (str2 == null) {
            str2 = "";
        }
        dialog.tvMessage.setText(str2);
        IptvManager.IptvAuth.Type[] types2 = types;
        IptvManager.IptvAuth.Type selectT = types2[0];
        AppDialogs.applyAuthTypeUi(activity, dialog, selectT,false);

        ArrayList arrayL = authEntities;

        // The selector listener receives the label list and both holder arrays, so it can update
        // the shared index and type.
        final IptvAuthClickListener authCL = new IptvAuthClickListener(activity,arrayL,indexs,types,dialog);

        dialog.typeSelector.setOnClickListener((authCL));

        // Cancel goes to ClickListener kind 1 with the auth parameters and the dialog.
        ClickListener c = new ClickListener(authDialogParams,choiceDialog,1);
        dialog.cancelButton.setOnClickListener(c);

        // Confirm receives the same types array the selector listener holds.
        IptvAuthClickListener auC = new IptvAuthClickListener(dialog,activity,authDialogParams,types,choiceDialog);
        dialog.confirmButton.setOnClickListener(auC);

        ViewActionRunnable r = new ViewActionRunnable(dialog,2);
        // Posting to the title view runs the ViewActionRunnable later on the main thread's queue,
        // after setup has returned.
        dialog.tvTitle.post(r);
    }
}
