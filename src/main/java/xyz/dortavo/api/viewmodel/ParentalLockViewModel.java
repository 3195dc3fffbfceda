/*
 * Sends four parental-lock requests. Each creates a MutableLiveData, publishes it in the matching
 * public field and hands it straight to a LiveDataResultCallback, so a result lands in the
 * LiveData of the call that made it. getUserLock reads with a GET, an empty query map and
 * FileDownloadHandler. The other three post JSON bodies through RemoteResponseHandler, which also
 * receives the request map. No device security entries are added to these bodies.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.HashMap;

import unnamed.ListUtils;
import xyz.dortavo.api.internal.remote.FileDownloadHandler;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.JsonUtils;

/**
 * ViewModel for parental lock security.
 */
public class ParentalLockViewModel extends ApiViewModel {
    /**
     * Each field is replaced on every call of its method, so observers must subscribe to the new
     * object to see a later result.
     */
    public LiveData liveInitPassword;
    public LiveData liveSendEmail;
    public LiveData liveVerifyCode;
    public LiveData liveSetPassword;

    /**
     * Gets user lock status.
     */
    public void getUserLock() {
        MutableLiveData liveData = new MutableLiveData();
        liveInitPassword = liveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        // LiveDataResultCallback gets the new LiveData directly, so a late response only reaches
        // the LiveData of its own call.
        LiveDataResultCallback callback = new LiveDataResultCallback(liveData, 0);
        RemoteApiHelper.sendGet("user/lock", remoteApiHelper.buildHeaders(), new HashMap<>(),
                new FileDownloadHandler(callback));
    }

    /**
     * Sends verification code to email.
     * @param email Target email
     */
    public void sendEmail(String email) {
        MutableLiveData liveData = new MutableLiveData();
        liveSendEmail = liveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        LiveDataResultCallback callback = new LiveDataResultCallback(liveData, 1);
        HashMap map = CommonHelpers.singleEntryMap("email", email);
        // The path string is given to both the post and the handler; keep the two equal when
        // changing it.
        RemoteApiHelper.sendPost("user/send/email", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new RemoteResponseHandler(remoteApiHelper, "user/send/email", map, callback, 28));
    }

    /**
     * Sets parental lock password.
     * @param email User email
     * @param password New password
     * @param code Verification code
     */
    public void setPassword(String email, String password, String code) {
        MutableLiveData liveData = new MutableLiveData();
        liveSetPassword = liveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        LiveDataResultCallback callback = new LiveDataResultCallback(liveData, 2);
        // The body ends up with password, code and email keys; email is added after the two-pair
        // mapOf call.
        HashMap map = ListUtils.mapOf("password", password, "code", code);
        map.put("email", email);
        RemoteApiHelper.sendPost("user/lock/set", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new RemoteResponseHandler(remoteApiHelper, "user/lock/set", map, callback, 27));
    }

    /**
     * Verifies current password.
     * @param password Password to check
     */
    public void verifyCode(String password) {
        MutableLiveData liveData = new MutableLiveData();
        liveVerifyCode = liveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        LiveDataResultCallback callback = new LiveDataResultCallback(liveData, 3);
        // This sends a password, not a code, and posts to the same user/lock path that getUserLock
        // fetches with GET.
        HashMap map = CommonHelpers.singleEntryMap("password", password);
        RemoteApiHelper.sendPost("user/lock", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new RemoteResponseHandler(remoteApiHelper, "user/lock", map, callback, 26));
    }
}
