/*
 * LiveData observer for the IPTV activity, where the type code picks what value arrives and how
 * the screen changes. Type 0 copies a new source list into pendingItems and toggles the empty
 * view. Type 1 takes a loading flag and sets the progress dialog and the buttons. Type 2 tears
 * down any old authorization dialog and builds a new one for a request. Type 3 leaves the form
 * after a source is added, and any other type shows an error toast. Inside the auth dialog, a
 * one-element type array, an AtomicBoolean and an IptvConsumer link the spinner, confirm and
 * dismiss handlers.
 */
package app.iptv;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.emoji2.text.MultiCaptureTask;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.dortavo.view.UiUtils;

import app.listeners.DismissListener;
import app.listeners.HapticClickListener;
import app.ui.binding.ActivityMobileIptvBinding;
import app.ui.binding.LayoutMobileIptvAuthBinding;
import favorites.LiveSettings;

public final class IptvStateObserver implements Observer {

    public final MobileIptvActivity activity;
    public final int type;

    public IptvStateObserver(MobileIptvActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        MobileIptvActivity activity = this.activity;

        switch (type) {
            case 0 -> {
                List list = (List) object;
                ArrayList items = activity.pendingItems;

                // The list is filled in place instead of being replaced, so anything holding this
                // list reference sees the new items.
                items.clear();
                items.addAll(list);
                activity.serverAdapter.notifyDataSetChanged();

                // The empty view is shown only when no items remain.
                boolean b = !items.isEmpty();
                ((ActivityMobileIptvBinding) activity.binding).empty.setVisibility(b ? View.GONE : View.VISIBLE);
            }
            case 1 -> {
                Boolean b = (Boolean) object;
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;

                activity.getClass();
                // The progress dialog is held back while an authorization request is pending, so
                // it does not cover the auth dialog.
                boolean b2 = b && ((MobileIptvViewModel) activity.viewModel).authorization.getValue() == null;

                UiUtils.setProgressDialog(activity, b2);
                ((ActivityMobileIptvBinding) activity.binding).addSource.setEnabled(!b);

                ActivityMobileIptvBinding ab = (ActivityMobileIptvBinding) activity.binding;
                // True means submit must be off, which happens while loading or when name or URL
                // is empty. For example, a filled name with an empty URL gives true and disables
                // submit.
                boolean enabled = b || (ab.name.length() <= 0 || ab.url.length() <= 0);

                ((ActivityMobileIptvBinding) activity.binding).submit.setEnabled(!enabled);
            }
            case 2 -> {
                MobileIptvActivity a = (MobileIptvActivity) activity;
                AuthorizationRequest request = (AuthorizationRequest) object;

                Dialog dialog = a.dialog;

                // Its dismiss listener is removed before closing, so replacing the dialog does not
                // resolve the old request with null.
                if (dialog != null) {
                    dialog.setOnDismissListener(null);
                    a.dialog.dismiss();
                    a.dialog = null;
                }

                // Progress is shown only when no request is pending and parsing is still true,
                // which brings the indicator back after the auth dialog goes away.
                boolean showProgress = request == null && Boolean.TRUE.equals(((MobileIptvViewModel) a.viewModel).parsing.getValue());
                UiUtils.setProgressDialog(a, showProgress);

                if (request != null) {
                    String url = request.url;
                    IptvConsumer consumer = new IptvConsumer(0, a, request);
                    LayoutMobileIptvAuthBinding authBinding = LayoutMobileIptvAuthBinding.inflate(a.getLayoutInflater(), null, false);
                    LiveSettings.applyTextSpacingRecursive(authBinding.root);

                    // These two arrays and names run in parallel, with six entries each, and the
                    // index is the auth type.
                    int[] fieldLabelRes = {R.string.nf_iptv_auth_type_username_password, R.string.nf_iptv_auth_type_token, R.string.nf_iptv_auth_type_auth, R.string.nf_iptv_auth_type_cookie, R.string.nf_iptv_auth_type_referer, R.string.nf_iptv_auth_type_custom_header};
                    int[] hintRes = {R.string.nf_username, R.string.nf_iptv_token, R.string.nf_iptv_auth_value, R.string.nf_iptv_cookie, R.string.nf_iptv_referer, R.string.nf_iptv_header_name};
                    String[] names = new String[6];

                    for (int i = 0; i < 6; i++) names[i] = a.getString(fieldLabelRes[i]);

                    int[] selectedType = {0};
                    // The callback runs once here, before the spinner is attached, and
                    // AuthTypeSelectListener runs it again on each type change.
                    MultiCaptureTask callback = new MultiCaptureTask(selectedType, authBinding, hintRes, 9);
                    callback.run();

                    // Prefill the credentials from the URL's query or user info
                    try {
                        // Query parameters fill the fields first, and user info overrides them.
                        // User info is split at its first colon only, so "user:pa:ss" gives "user"
                        // and "pa:ss", and no colon gives an empty password. A runtime failure
                        // while parsing leaves the fields as they were.
                        Uri uri = Uri.parse(url);
                        String username = uri.getQueryParameter("username");
                        String password = uri.getQueryParameter("password");
                        String userInfo = uri.getUserInfo();

                        if (userInfo != null) {
                            String[] creds = uri.getUserInfo().split(":", 2);
                            username = creds[0];
                            password = creds.length > 1 ? creds[1] : "";
                        }

                        authBinding.primary.setText(username);
                        authBinding.secondary.setText(password);
                    } catch (RuntimeException ignored) {
                    }

                    // The spinner shows the six labels in the same order as the indexes stored in
                    // selectedType.
                    ArrayAdapter adapter = new ArrayAdapter(a, R.layout.item_mobile_iptv_auth_type, names);
                    Spinner spinner = authBinding.type;
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AuthTypeSelectListener(selectedType, authBinding, callback));

                    Dialog dialog2 = new Dialog(a);
                    dialog2.setContentView(authBinding.root);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Touches outside the dialog do not close it, so a stray tap cannot resolve
                    // the request with null.
                    dialog2.setCanceledOnTouchOutside(false);

                    // This shared flag lets only the first of confirm and dismiss act on the
                    // request.
                    AtomicBoolean dismissed = new AtomicBoolean();
                    dialog2.setOnDismissListener(new AuthDismissListener(dismissed, a, consumer));
                    authBinding.cancel.setOnClickListener(new app.listeners.HapticClickListener(new DismissListener(dialog2, 1), 3));

                    AuthConfirmListener confirmListener = new AuthConfirmListener(authBinding, a, dismissed, dialog2, consumer, selectedType);
                    authBinding.confirm.setOnClickListener(new HapticClickListener(confirmListener, 0));

                    dialog2.show();
                    // The width is 780 dp, and -2 is WRAP_CONTENT for the height.
                    dialog2.getWindow().setLayout(UiUtils.dp2px(780f), -2);
                    // The dialog is stored so that the next request, or a null one, can close it
                    // at the start of this case.
                    a.dialog = dialog2;
                }
            }
            case 3 -> {
                MobileIptvActivity mobileIptvActivity = activity;
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;

                mobileIptvActivity.getClass();

                // The added flag is reset to false before mode 0 is shown, so the same true value
                // is handled only once.
                if (Boolean.TRUE.equals((Boolean) object)) {
                    ((MobileIptvViewModel) mobileIptvActivity.viewModel).added.setValue(Boolean.FALSE);
                    mobileIptvActivity.showMode(0);
                }
            }
            default -> {
                MobileIptvActivity mobileIptvActivity = activity;
                String str = (String) object;
                int defaultMode = MobileIptvActivity.DEFAULT_MODE;

                // The error is set back to null after it is read, so each message shows once, and
                // that null coming back through here does nothing. An empty message is replaced
                // with the generic IPTV error text.
                if (str != null) {
                    ((MobileIptvViewModel) mobileIptvActivity.viewModel).error.setValue(null);
                    LiveSettings.showToastOnMain(mobileIptvActivity, str.isEmpty() ? mobileIptvActivity.getString(R.string.nf_get_iptv_error) : str);
                } else {
                    mobileIptvActivity.getClass();
                }
            }
        }
    }
}
