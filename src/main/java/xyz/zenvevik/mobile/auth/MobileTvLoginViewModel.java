/*
 * Holds the TV sign-in state for MobileTvLoginActivity. accept validates the Base64 login text,
 * stores it and sets ready. confirm posts the stored text once to "user/device/uuid" and ignores
 * further calls while loading is TRUE. ready, loading and completed start as FALSE, and error
 * starts with no value.
 */
package xyz.zenvevik.mobile.auth;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.listeners.MultiCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.SimpleResponseHandler;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

public class MobileTvLoginViewModel extends ViewModel {
    public final MutableLiveData ready = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData completed = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData error = new MutableLiveData();
    private String uuid;

    /**
     * Accepts the Base64 text only when, decoded as a query string, it has a non-empty device and
     * a channel of "zenvevik" or this app's channel.
     */
    public boolean accept(String base64Uri) {
        try {
            // The decoded text becomes the query of a fixed URI so getQueryParameter can read it;
            // for example, "device=abc&channel=zenvevik" gives device "abc" and channel
            // "zenvevik", which is accepted. Invalid Base64 throws IllegalArgumentException, and
            // accept returns false.
            Uri uri = Uri.parse("zenvevik://login?" + new String(Base64.decode(base64Uri, Base64.DEFAULT), StandardCharsets.UTF_8));
            String device = uri.getQueryParameter("device");
            String channel = uri.getQueryParameter("channel");
            if (!TextUtils.isEmpty(device) && ("zenvevik".equals(channel) || AppState.getInstance().token.equals(channel))) {
                // Stores the Base64 text as received, not the decoded query, and confirm sends it
                // in that form.
                uuid = base64Uri;
                ready.setValue(Boolean.TRUE);
                return true;
            }
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    public void confirm() {
        // Ignored until accept has succeeded, and while a request is running, so repeated taps
        // send a single request.
        if (uuid == null || Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        loading.setValue(Boolean.TRUE);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        MultiCallback callback = new MultiCallback(this, 2);
        HashMap params = new HashMap();
        params.put("login_uuid", uuid);
        // Sends {"login_uuid": uuid} as JSON with the helper's headers; the response goes to
        // MultiCallback with index 2.
        RemoteApiHelper.sendPost("user/device/uuid", api.buildHeaders(), JsonUtils.toJson(params), new SimpleResponseHandler(api, callback, "user/device/uuid", 0));
    }

}
