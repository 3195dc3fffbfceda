/*
 * Fills the IPTV authorization dialog with the given credentials and wires its controls. The auth
 * type and selected index live in one-element arrays, so the type-picker listener and the confirm
 * listener, both IptvAuthClickListener instances, share and update the same values after setup
 * returns. Setup seeds those arrays, so it has to run before either control is clicked.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.IptvAuthBinding;
import app.iptv.AuthorizationRequest;
import app.sports.DismissClickListener;

import app.ui.binding.IptvAuthDialogBinding;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.search.ActionRunnable;
import xyz.dortavo.api.database.iptv.IptvAuthType;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class IptvAuthDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final FragmentActivity activity;
    public final String username;
    public final String password;
    /**
     * The playlist server that answered 401, fetched again on confirm with the credentials.
     */
    public final AuthorizationRequest holder;
    public IptvAuthDialogSetup(FragmentActivity activity, String username, String password, AuthorizationRequest holder) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.holder = holder;
    }

    @Override
    public final void setup(ViewBinding viewBinding, AlertDialog itemDialog) {
        IptvAuthDialogBinding iptvAuthDialogBinding = (IptvAuthDialogBinding) viewBinding;
        // Starts in username/password mode at index 0.
        IptvAuthType[] iptvAuthTypeArr = new IptvAuthType[1];
        int[] iArr = new int[1];
        iptvAuthTypeArr[0] = IptvAuthType.USERNAME_PASSWORD;
        iArr[0] = 0;
        // The picker listener receives this list together with the index array; the first entry
        // matches the initial index 0.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_username_password));
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_token));
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_auth));
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_cookie));
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_referer));
        arrayList.add(this.activity.getString(R.string.iptv_auth_type_custom_header));
        // A null username or password leaves its field empty.
        iptvAuthDialogBinding.etUsername.setText(this.username == null ? "" : this.username);
        String password = this.password;
        if (password == null) {
            password = "";
        }
        iptvAuthDialogBinding.etPassword.setText(password);
        // The form helpers work on the name, value and type views.
        IptvAuthBinding views = new IptvAuthBinding(iptvAuthDialogBinding.root, iptvAuthDialogBinding.etUsername, iptvAuthDialogBinding.etPassword, iptvAuthDialogBinding.tvAuthType);
        // Lays out the form for the initial type before any listener is attached.
        AppDialogs.applyAuthTypeUi(this.activity, views, iptvAuthTypeArr[0], false);
        iptvAuthDialogBinding.tvAuthType.setOnClickListener(new IptvAuthClickListener(this.activity, arrayList, iArr, iptvAuthTypeArr, views));
        iptvAuthDialogBinding.tvCancel.setOnClickListener(new DismissClickListener(itemDialog, 2));
        // Confirm reads the shared type array, so it submits with whichever type the picker last
        // stored there.
        iptvAuthDialogBinding.tvConfirm.setOnClickListener(new IptvAuthClickListener(views, this.activity, this.holder, iptvAuthTypeArr, itemDialog));
        // Queued with post, so it runs later on the UI thread, after this method has returned.
        iptvAuthDialogBinding.etUsername.post(new ActionRunnable(iptvAuthDialogBinding, 9));
    }
}
