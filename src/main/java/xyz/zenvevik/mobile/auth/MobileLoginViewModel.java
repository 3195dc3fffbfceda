/*
 * Runs one authentication request at a time and reports on two live data fields: busy while a
 * request is open, and result with the action and server response. Each submit raises a generation
 * counter; replies and the 25-second timeout carry the generation they belong to and are ignored
 * once it has moved on. onCleared raises it too, so nothing is delivered after the screen is gone.
 * A successful login, sign-up or quick login stores the session in preferences before the result
 * is published.
 */
package xyz.zenvevik.mobile.auth;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public class MobileLoginViewModel extends ViewModel {
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts FALSE so the first submit is accepted.
     */
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(FALSE);
    public final MutableLiveData<LoginResult> result = new MutableLiveData<>();
    // Bumped on every request so stale callbacks and timeouts can be ignored
    private int generation;

    public void submit(Action action, String first, String second, String third) {
        // A submit made while another is pending is ignored, not queued.
        if (TRUE.equals(busy.getValue())) return;
        busy.setValue(TRUE);
        // With generation at 4 this request carries 5; if it times out the counter moves to 6, so
        // a late reply carrying 5 is dropped.
        var expected = ++generation;
        var callback = new LoginRequestCallback(this, expected, action, first);
        // The timeout is posted on the main handler, which onCleared empties.
        handler.postDelayed(() -> onSubmitTimeout(expected, action), 25000);
        switch (action) {
            case LOGIN -> RemoteApiHelper.getInstance().loginWithEmail(first, second, callback);
            case SEND_REGISTER, SEND_RESET ->
                    RemoteApiHelper.getInstance().sendEmailCode(first, second, action == Action.SEND_RESET, callback);
            case REGISTER -> RemoteApiHelper.getInstance().registerWithEmail(first, second, third, callback);
            case RESET -> RemoteApiHelper.getInstance().resetPassword(first, second, third, callback);
            // Quick login sends no typed credentials, only two system property values read here.
            case QUICK -> RemoteApiHelper.getInstance().loginWithSn(AppUtils.getSystemProperty("persist.sys.sn"),
                    AppUtils.getSystemProperty("persist.sys.chipid"), callback);
        }
    }

    @Override
    protected void onCleared() {
        generation++;
        handler.removeCallbacksAndMessages(null);
    }

    private void onSubmitTimeout(int expected, Action action) {
        // Does nothing if a reply already arrived or no request is open.
        if (expected != generation || !TRUE.equals(busy.getValue())) return;
        generation++;
        busy.setValue(FALSE);
        var response = new BaseEntity();
        // Code -1 marks a timeout, distinct from the 200 that means success.
        response.setCode(-1);
        result.setValue(new LoginResult(action, response));
    }

    void deliver(int expected, Action action, BaseEntity response, String email) {
        // Replies to superseded or timed-out requests are dropped.
        if (expected != generation) return;
        // A login, sign-up or quick login that succeeded opens the session before observers see it,
        // as the TV's login callback does; the typed e-mail is the account, else the server's.
        if (response != null && response.getCode() == 200 && (action == Action.LOGIN || action == Action.REGISTER || action == Action.QUICK)) {
            LoginEntity login = JsonUtils.gson.fromJson(response.getData(), LoginEntity.class);
            PreferenceStore.getInstance().putString("sp_token", login.getToken());
            PreferenceStore.getInstance().putBoolean("sp_is_login_new", true);
            // Account type is 1 when an e-mail was passed in and 0 when it is null or empty.
            PreferenceStore.getInstance().putInt(email != null && !email.isEmpty() ? 1 : 0, "sp_account_type");
            PreferenceStore.getInstance().putString("sp_account", email == null || email.isEmpty() ? login.getAccount() : email);
            PreferenceStore.getInstance().putString("flutter.spUnid", login.getUnid());
        }
        // busy is cleared before result is set, so a result observer already sees the request as
        // finished.
        busy.setValue(FALSE);
        result.setValue(new LoginResult(action, response));
    }

    public enum Action {
        LOGIN,
        SEND_REGISTER,
        SEND_RESET,
        REGISTER,
        RESET,
        QUICK
    }
}
