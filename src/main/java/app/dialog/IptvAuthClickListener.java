/*
 * Click handler for the IPTV authorization form, working in one of two modes fixed by the
 * constructor. Mode 0 opens a selection dialog over a list, passing the index array, the type
 * array and the form views on to AuthTypeSelectListener. Mode 1 validates the form, builds
 * IptvCredentials from authTypes[0] and the trimmed inputs, asks IptvPlaylistManager to fetch the
 * server again with them, and dismisses the dialog. authTypes[0] is read at click time, so its
 * value then decides the credential type.
 */
package app.dialog;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.binding.IptvAuthBinding;

import app.iptv.AuthorizationRequest;

import java.util.ArrayList;
import java.util.List;

import app.iptv2.IptvCredentials;
import app.iptv2.IptvPlaylistManager;

import xyz.dortavo.api.database.iptv.IptvAuthType;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class IptvAuthClickListener implements View.OnClickListener {
    /**
     * 0 opens the picker and 1 submits; the mode also decides how data and extra are cast in
     * onClick.
     */
    public final int mode;
    public final Activity activity;
    /**
     * In mode 0 this is the list shown in the picker; in mode 1 it is the AuthorizationRequest,
     * which may be null.
     */
    public final Object data;
    /**
     * In mode 0 this is the int[] whose first slot is the current selection; in mode 1 it is the
     * AlertDialog to dismiss.
     */
    public final Object extra;
    public final IptvAuthType[] authTypes;
    public final IptvAuthBinding views;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                List list = (List) this.data;
                int[] iArr = (int[]) this.extra;
                // iArr[0] is passed as the position selected when the picker opens.
                new SelectDialogController(activity, false, false, list, iArr[0],
                        new androidx.media3.exoplayer.trackselection.AuthTypeSelectListener(iArr, this.authTypes, activity, this.views));
                break;
            default:
                AuthorizationRequest authDialogParams = (AuthorizationRequest) this.data;
                AlertDialog choiceDialog = (AlertDialog) this.extra;
                Editable text = this.views.nameInput.getText();
                String value = "";
                // A null Editable counts as an empty name. Both inputs are trimmed, so input made
                // only of spaces counts as empty.
                String name = text == null ? value : this.views.nameInput.getText().toString().trim();
                EditText editText = this.views.valueInput;
                if (editText.getText() != null) {
                    value = editText.getText().toString().trim();
                }
                // An empty name shows the field's hint as the tip and focuses the field, and the
                // dialog stays open.
                if (name.isEmpty()) {
                    UiUtils.showTip(this.activity, this.views.nameInput.getHint().toString());
                    this.views.nameInput.requestFocus();
                } else if (editText.getVisibility() != View.VISIBLE || !value.isEmpty()) {
                    // With a null request nothing is fetched, but the dialog below still closes.
                    if (authDialogParams != null) {
                        IptvAuthType authType = this.authTypes[0];
                        IptvCredentials credentials = null;
                        // Single-value types pass null as the second part; CUSTOM_HEADER and the
                        // default USERNAME_PASSWORD case carry the value.
                        switch (authType) {
                            case TOKEN: {
                                credentials = new IptvCredentials(IptvAuthType.TOKEN, name, null);
                                break;
                            }
                            case AUTH: {
                                credentials = new IptvCredentials(IptvAuthType.AUTH, name, null);
                                break;
                            }
                            case COOKIE: {
                                credentials = new IptvCredentials(IptvAuthType.COOKIE, name, null);
                                break;
                            }
                            case REFERER: {
                                credentials = new IptvCredentials(IptvAuthType.REFERER, name, null);
                                break;
                            }
                            case CUSTOM_HEADER: {
                                credentials = new IptvCredentials(IptvAuthType.CUSTOM_HEADER, name, value);
                                break;
                            }
                            default: {
                                credentials = new IptvCredentials(IptvAuthType.USERNAME_PASSWORD, name, value);
                                break;
                            }
                        }
                        // The server is fetched again with the credentials; the list fragment
                        // hears the outcome, an invalid URL included.
                        IptvPlaylistManager.getInstance().parseWithAuth(authDialogParams.serverId, authDialogParams.name,
                                authDialogParams.url, credentials, authDialogParams.listener);
                    }
                    // Reached only after the inputs pass validation; a failed check leaves the
                    // dialog open for correction.
                    choiceDialog.dismiss();
                } else {
                    UiUtils.showTip(this.activity, this.views.valueInput.getHint().toString());
                    this.views.valueInput.requestFocus();
                }
                break;
        }
    }

    /**
     * Submit-mode constructor: the request and dialog are stored as data and extra.
     */
    public IptvAuthClickListener(IptvAuthBinding iptvAuthBinding, Activity activity, AuthorizationRequest authDialogParams, IptvAuthType[] authTypes, AlertDialog choiceDialog) {
        this.mode = 1;
        this.views = iptvAuthBinding;
        this.activity = activity;
        this.data = authDialogParams;
        this.authTypes = authTypes;
        this.extra = choiceDialog;
    }

    /**
     * Picker-mode constructor: the list and index array are stored as data and extra.
     */
    public IptvAuthClickListener(Activity activity, ArrayList arrayList, int[] iArr, IptvAuthType[] authTypes, IptvAuthBinding iptvAuthBinding) {
        this.mode = 0;
        this.activity = activity;
        this.data = arrayList;
        this.extra = iArr;
        this.authTypes = authTypes;
        this.views = iptvAuthBinding;
    }
}
