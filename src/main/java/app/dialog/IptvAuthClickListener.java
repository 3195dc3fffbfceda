package app.dialog;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.binding.IptvAuthBinding;

import app.live.ui2.DialogSelectListener;

import pool.AuthDialogParams;

import app.iptv.IptvFragment;

import iptv.IptvFetchTask;
import iptv.IptvManager;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.iptv2.IptvCredentials;

import unnamed.ListUtils;

import xyz.zenvevik.bridge.flutter.BackgroundTask;
import xyz.dortavo.api.database.iptv.IptvManager$IptvAuth$Type;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.SelectDialogController;

/**
 * Serves two dialog buttons, chosen by the constructor used: mode 0 opens the auth type selector
 * and mode 1 validates and submits the auth form. The data and extra fields change meaning with
 * the mode and are cast back below.
 */
public final class IptvAuthClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final Object data;
    public final Object extra;
    public final IptvManager$IptvAuth$Type[] authTypes;
    public final IptvAuthBinding views;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                List list = (List) this.data;
                int[] iArr = (int[]) this.extra;
                // Extra must be an int array with at least one element. Element 0 goes to the
                // selector, and the same array goes to the callback together with the auth type
                // array and the form views.
                new SelectDialogController(activity, false, false, list, iArr[0],
                        new androidx.media3.exoplayer.trackselection.d_2(iArr, this.authTypes, activity, this.views));
                break;
            default:
                AuthDialogParams authDialogParams = (AuthDialogParams) this.data;
                AlertDialog choiceDialog = (AlertDialog) this.extra;
                Editable text = this.views.nameInput.getText();
                String str2 = "";
                // A null Editable counts as an empty string, and both inputs are trimmed, so
                // whitespace-only input counts as missing.
                String trim = text == null ? str2 : this.views.nameInput.getText().toString().trim();
                EditText editText = this.views.valueInput;
                if (editText.getText() != null) {
                    str2 = editText.getText().toString().trim();
                }
                // When the first field is blank, its hint is shown as the tip and the field gets
                // focus. The dialog stays open.
                if (trim.isEmpty()) {
                    UiUtils.showTip(this.activity, this.views.nameInput.getHint().toString());
                    this.views.nameInput.requestFocus();
                } else if (editText.getVisibility() != 0 || !str2.isEmpty()) {
                    // With null params nothing is fetched, yet the dialog is still dismissed
                    // below.
                    if (authDialogParams != null) {
                        // Only element 0 is read, so the chosen type must be written there before
                        // submit.
                        IptvManager$IptvAuth$Type iptvManager$IptvAuth$Type = this.authTypes[0];
                        IptvCredentials logUploadTask = null;
                        // Single-field types carry a null second value. Any type not listed here
                        // is treated as username and password.
                        switch (iptvManager$IptvAuth$Type) {
                            case TOKEN: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.TOKEN, trim, null);
                                break;
                            }
                            case AUTH: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.AUTH, trim, null);
                                break;
                            }
                            case COOKIE: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.COOKIE, trim, null);
                                break;
                            }
                            case REFERER: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.REFERER, trim, null);
                                break;
                            }
                            case CUSTOM_HEADER: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.CUSTOM_HEADER, trim, str2);
                                break;
                            }
                            default: {
                                logUploadTask = new IptvCredentials(IptvManager$IptvAuth$Type.USERNAME_PASSWORD, trim, str2);
                                break;
                            }
                        }
                        IptvManager instance = IptvManager.getInstance();
                        Integer num = (Integer) authDialogParams.serverId;
                        String str3 = (String) authDialogParams.serverName;
                        String str4 = (String) authDialogParams.url;
                        IptvFragment iptvFragment = (IptvFragment) authDialogParams.fragment;
                        String normalizeUrl = IptvManager.normalizeUrl(str4);
                        // An unparseable URL is reported to the fragment. Nothing is scheduled,
                        // and the dialog still closes.
                        if (normalizeUrl == null) {
                            iptvFragment.onError("Invalid IPTV URL.");
                        } else {
                            HashMap hashMap = new HashMap();
                            DialogSelectListener dialogSelectListener;
                            IptvManager$IptvAuth$Type iptvManager$IptvAuth$Type2 = (IptvManager$IptvAuth$Type) logUploadTask.authType;
                            if (iptvManager$IptvAuth$Type2 == null) {
                                dialogSelectListener = new DialogSelectListener(normalizeUrl, hashMap);
                            } else {
                                switch (iptvManager$IptvAuth$Type2) {
                                    case USERNAME_PASSWORD: {
                                        String first = (String) logUploadTask.username;
                                        String second = (String) logUploadTask.password;
                                        // Credentials reach the URL only when the URL, username
                                        // and password are all non-blank.
                                        if (IptvManager.isNotBlank(normalizeUrl) && IptvManager.isNotBlank(first)
                                                && IptvManager.isNotBlank(second)) {
                                            // get.php playlist URLs carry the credentials as query parameters
                                            String rewritten;
                                            try {
                                                Uri uri = Uri.parse(normalizeUrl);
                                                String path = uri.getPath();
                                                if (path != null && path.toLowerCase(Locale.US).endsWith("/get.php")) {
                                                    Uri.Builder builder = uri.buildUpon().clearQuery();
                                                    for (String name : uri.getQueryParameterNames()) {
                                                        if (!"username".equalsIgnoreCase(name)
                                                                && !"password".equalsIgnoreCase(name)) {
                                                            builder.appendQueryParameter(name, uri.getQueryParameter(name));
                                                        }
                                                    }
                                                    builder.appendQueryParameter("username", first);
                                                    builder.appendQueryParameter("password", second);
                                                    rewritten = builder.build().toString();
                                                } else {
                                                    rewritten = normalizeUrl;
                                                }
                                            } catch (Exception e) {
                                                rewritten = normalizeUrl;
                                            }
                                            // Reaching the else branch means the get.php rewrite
                                            // did not apply.
                                            if (!Objects.equals(rewritten, normalizeUrl)) {
                                                normalizeUrl = rewritten;
                                            } else {
                                                // Otherwise embed the credentials as user info of an http(s) URL
                                                try {
                                                    URI uri = new URI(normalizeUrl);
                                                    String scheme = uri.getScheme();
                                                    if (scheme != null && ("http".equalsIgnoreCase(scheme)
                                                            || "https".equalsIgnoreCase(scheme))
                                                            && uri.getHost() != null) {
                                                        String userInfo = first + ":" + second;
                                                        String host = uri.getHost();
                                                        int port = uri.getPort();
                                                        String path = uri.getPath();
                                                        String query = uri.getQuery();
                                                        String fragment = uri.getFragment();
                                                        normalizeUrl = new URI(scheme, userInfo, host, port, path, query, fragment)
                                                                .toString();
                                                    }
                                                } catch (Exception e) {}
                                            }
                                        }
                                        // The header is built independently of the URL rewrite, so
                                        // credentials can travel both in the URL and in the
                                        // header. Flag 2 is Base64.NO_WRAP, which keeps the header
                                        // on one line. If the joined text is "u:p", the header is
                                        // "Basic dTpw".
                                        String username = (String) logUploadTask.username;
                                        String password = (String) logUploadTask.password;
                                        HashMap authHeaders = new HashMap();
                                        if (IptvManager.isNotBlank(username) && IptvManager.isNotBlank(password)) {
                                            authHeaders.put("Authorization", "Basic " + Base64.encodeToString(
                                                    ListUtils.join(username, ":", password).getBytes(StandardCharsets.UTF_8), 2));
                                        }
                                        dialogSelectListener = new DialogSelectListener(normalizeUrl, authHeaders);
                                        break;
                                    }
                                    case TOKEN: {
                                        // Token and auth values go into the query string, not a
                                        // header.
                                        String tokenUrl = IptvManager.setQueryParameter(normalizeUrl, "token", (String) logUploadTask.username);
                                        dialogSelectListener = new DialogSelectListener(tokenUrl, hashMap);
                                        break;
                                    }
                                    case AUTH: {
                                        String authUrl = IptvManager.setQueryParameter(normalizeUrl, "auth", (String) logUploadTask.username);
                                        dialogSelectListener = new DialogSelectListener(authUrl, hashMap);
                                        break;
                                    }
                                    case COOKIE: {
                                        // Cookie and Referer are sent as headers, and the URL is
                                        // left as normalized.
                                        IptvManager.putHeader("Cookie", (String) logUploadTask.username, hashMap);
                                        dialogSelectListener = new DialogSelectListener(normalizeUrl, hashMap);
                                        break;
                                    }
                                    case REFERER: {
                                        IptvManager.putHeader("Referer", (String) logUploadTask.username, hashMap);
                                        dialogSelectListener = new DialogSelectListener(normalizeUrl, hashMap);
                                        break;
                                    }
                                    case CUSTOM_HEADER: {
                                        // The header name comes from the first field and its value
                                        // from the second.
                                        IptvManager.putHeader((String) logUploadTask.username, (String) logUploadTask.password, hashMap);
                                        dialogSelectListener = new DialogSelectListener(normalizeUrl, hashMap);
                                        break;
                                    }
                                    default: {
                                        dialogSelectListener = new DialogSelectListener(normalizeUrl, hashMap);
                                        break;
                                    }
                                }
                            }
                            String str6 = (String) dialogSelectListener.items;
                            Map map2 = (Map) dialogSelectListener.owner;
                            // Local paths go to BackgroundTask, which receives no headers, so any
                            // auth header is dropped for them.
                            if (IptvManager.isLocalPath(str6)) {
                                instance.executor.execute(new BackgroundTask(num, str6, str3, iptvFragment, instance));
                            } else {
                                // The task gets its own copy of the headers, and a null map
                                // becomes empty.
                                HashMap map = map2 == null ? new HashMap() : new HashMap(map2);
                                instance.executor.execute(new IptvFetchTask(instance, iptvFragment, str3, str6, num, map));
                            }
                        }
                    }
                    // The dialog closes in every branch except a failed field check.
                    choiceDialog.dismiss();
                } else {
                    UiUtils.showTip(this.activity, this.views.valueInput.getHint().toString());
                    this.views.valueInput.requestFocus();
                }
                break;
        }
    }

    public IptvAuthClickListener(IptvAuthBinding iptvAuthBinding, Activity activity, AuthDialogParams authDialogParams, IptvManager$IptvAuth$Type[] iptvManager$IptvAuth$TypeArr, AlertDialog choiceDialog) {
        // Constructor for the submit button of the auth form.
        this.mode = 1;
        this.views = iptvAuthBinding;
        this.activity = activity;
        this.data = authDialogParams;
        this.authTypes = iptvManager$IptvAuth$TypeArr;
        this.extra = choiceDialog;
    }

    public IptvAuthClickListener(Activity activity, ArrayList arrayList, int[] iArr, IptvManager$IptvAuth$Type[] iptvManager$IptvAuth$TypeArr, IptvAuthBinding iptvAuthBinding) {
        // Constructor for the type selector button.
        this.mode = 0;
        this.activity = activity;
        this.data = arrayList;
        this.extra = iArr;
        this.authTypes = iptvManager$IptvAuth$TypeArr;
        this.views = iptvAuthBinding;
    }
}
