/*
 * Each request method swaps one private MutableLiveData for a new one and exposes it through the
 * matching public LiveData field. It then builds a request body map, serializes it with JsonUtils
 * and posts it through RemoteApiHelper. The response handler wraps a callback that holds this
 * model. Callers must read the live* field again after each call to observe the new request, and
 * the static accessors hand the callbacks whichever private LiveData is current.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.pal.CommonHelpers;
import com.google.android.material.shape.DeviceInfo;

import java.util.HashMap;

import xyz.dortavo.utils.AppUtils;
import unnamed.ListUtils;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.internal.remote.SimpleResponseHandler;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.JsonUtils;

public class LoginViewModel extends ApiViewModel {

    private MutableLiveData loginLiveData;
    private MutableLiveData sendCodeLiveData;
    private MutableLiveData lostPasswordLiveData;
    private MutableLiveData registerLiveData;
    private MutableLiveData quickLoginLiveData;

    public LiveData liveLogin;
    public LiveData liveSendCode;
    public LiveData liveLostPassword;
    public LiveData liveRegister;
    public LiveData liveQuickLogin;

    // Accessors used by the request callbacks.
    public static MutableLiveData getLoginLiveData(LoginViewModel model) {
        // The callbacks get the model, not the new LiveData, so this lookup returns whatever the
        // field holds at that moment; a second call of the same method may already have replaced
        // it before an earlier response arrives.
        return model.loginLiveData;
    }

    public static MutableLiveData getSendCodeLiveData(LoginViewModel model) {
        return model.sendCodeLiveData;
    }

    public static MutableLiveData getLostPasswordLiveData(LoginViewModel model) {
        return model.lostPasswordLiveData;
    }

    public static MutableLiveData getRegisterLiveData(LoginViewModel model) {
        return model.registerLiveData;
    }

    public static MutableLiveData getQuickLoginLiveData(LoginViewModel model) {
        return model.quickLoginLiveData;
    }

    public void sendCode(Activity activity, boolean isPasscode, String account, String newPassword) {
        sendCodeLiveData = new MutableLiveData();
        liveSendCode = sendCodeLiveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        ViewModelCallback callback = new ViewModelCallback(this, activity, 5);
        // With isPasscode true the body type is forget_password, otherwise register, and the
        // password is sent in both cases; for example sendCode(a, false, "x@y", "p") posts
        // email=x@y, type=register, password=p plus the security entries.
        HashMap map = CommonHelpers.singleEntryMap("email", account);
        if (isPasscode) {
            map.put("type", "forget_password");
        } else {
            map.put("type", "register");
        }
        map.put("password", newPassword);
        // Merged last, so on any key clash the security entries overwrite email, type or password.
        map.putAll(DeviceInfo.securityMap());
        // The endpoint path is passed both to sendPost and to the handler, so a path change must
        // touch both.
        RemoteApiHelper.sendPost("email/send", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new SimpleResponseHandler(remoteApiHelper, callback, "email/send", 1));
    }

    public void login(Activity activity, String account, String password) {
        loginLiveData = new MutableLiveData();
        liveLogin = loginLiveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        LoginResultCallback callback = new LoginResultCallback(this, account, activity, 0);
        HashMap map = ListUtils.mapOf("email", account, "password", password);
        map.putAll(DeviceInfo.securityMap());
        RemoteApiHelper.sendPost("email/login", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new SimpleResponseHandler(remoteApiHelper, callback, "email/login", 0));
    }

    public void register(Context context, String username, String verificationCode, String password) {
        registerLiveData = new MutableLiveData();
        liveRegister = registerLiveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        AccountResultCallback callback = new AccountResultCallback(this, username, context, 1);
        // The username parameter is sent under the email key, and the verification code goes in
        // separately under code.
        HashMap map = ListUtils.mapOf("email", username, "password", password);
        map.put("code", verificationCode);
        map.putAll(DeviceInfo.securityMap());
        RemoteApiHelper.sendPost("email/reg", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new SimpleResponseHandler(remoteApiHelper, callback, "email/reg", 2));
    }

    public void lostPassword(Context context, String email, String code, String password) {
        lostPasswordLiveData = new MutableLiveData();
        liveLostPassword = lostPasswordLiveData;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        ViewModelCallback callback = new ViewModelCallback(this, context, 6);
        // Unlike register, this body uses new_password and vcode as keys and merges no security
        // entries.
        HashMap map = ListUtils.mapOf("email", email, "new_password", password);
        map.put("vcode", code);
        RemoteApiHelper.sendPost("user/password/lost", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new SimpleResponseHandler(remoteApiHelper, callback, "user/password/lost", 3));
    }

    public void quickLogin(Activity activity) {
        quickLoginLiveData = new MutableLiveData();
        liveQuickLogin = quickLoginLiveData;
        // Serial and chip id come from system properties rather than user input, and the serial
        // also fills the callback's account argument.
        String sn = AppUtils.getSystemProperty("persist.sys.sn");
        String chipId = AppUtils.getSystemProperty("persist.sys.chipid");
        AppLogger.getInstance().debug("checkSnLogin sn: " + sn + ", chipId: " + chipId);
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        LoginResultCallback callback = new LoginResultCallback(this, sn, activity, 1);
        HashMap map = ListUtils.mapOf("sn", sn, "chipId", chipId);
        map.putAll(DeviceInfo.securityMap());
        // quickLogin uses RemoteResponseHandler, which also receives the request map, instead of
        // SimpleResponseHandler.
        RemoteApiHelper.sendPost("user/login/sn", remoteApiHelper.buildHeaders(), JsonUtils.toJson(map),
                new RemoteResponseHandler(remoteApiHelper, callback, "user/login/sn", map, 18));
    }
}
