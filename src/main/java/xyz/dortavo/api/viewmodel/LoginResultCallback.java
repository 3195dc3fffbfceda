/*
 * Completes login requests for LoginViewModel. On code 200 both kinds parse a LoginEntity and
 * store the token, login flag, account, account type and unid in PreferenceStore. Kind 0 posts to
 * the login LiveData for every reply, and on failure it posts a synthetic code 500 entity. Any
 * other kind posts true to the quick-login LiveData only on success and false after a transport
 * failure. A non-200 reply for those kinds posts nothing.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;

import com.google.gson.JsonElement;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;

public final class LoginResultCallback implements ResultCallback {
    public final Activity activity;
    public final String account;
    public final int kind;
    public final LoginViewModel viewModel;

    public LoginResultCallback(LoginViewModel viewModel, String account, Activity activity, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.account = account;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                loginResult((BaseEntity) data);
                break;
            default:
                loginResult((BaseEntity) data);
                break;
        }
    }

    public final void loginResult(BaseEntity data) {
        switch (kind) {
            case 0:
                // Preferences are written before the entity is posted. A 404 code is posted
                // without calling handleError, while every other non-200 code also shows its
                // message.
                if (data.getCode() == 200) {
                    JsonElement object = data.getData();
                    LoginEntity loginEntity = JsonUtils.gson.fromJson(object, LoginEntity.class);
                    PreferenceStore.getInstance().putString("sp_token", loginEntity.getToken());
                    PreferenceStore.getInstance().putBoolean("sp_is_login_new", true);
                    PreferenceStore.getInstance().putString("sp_account", account);
                    PreferenceStore.getInstance().putInt(0, "sp_account_type");
                    PreferenceStore.getInstance().putString("flutter.spUnid", loginEntity.getUnid());

                } else if (data.getCode() != 404) {
                    viewModel.handleError(activity, data.getMsg());
                }
                // Posted for every code, so the observer decides from the code what to show.
                LoginViewModel.getLoginLiveData(viewModel).postValue(data);
                break;
            default:
                if (data.getCode() == 200) {
                    JsonElement object = data.getData();
                    LoginEntity loginEntity = JsonUtils.gson.fromJson(object, LoginEntity.class);
                    PreferenceStore.getInstance().putString("sp_token", loginEntity.getToken());
                    PreferenceStore.getInstance().putBoolean("sp_is_login_new", true);
                    // Account type is 1 when an account string was supplied and 0 otherwise. For
                    // example, an empty account stores type 0 and takes the account value from
                    // loginEntity.getAccount().
                    PreferenceStore.getInstance().putInt(account != null && !account.isEmpty() ? 1 : 0, "sp_account_type");
                    PreferenceStore.getInstance().putString("sp_account",
                            account == null || account.isEmpty() ? loginEntity.getAccount() : account);
                    PreferenceStore.getInstance().putString("flutter.spUnid", loginEntity.getUnid());
                    // Only success posts here; a non-200 reply shows no error and leaves the
                    // quick-login observer without a value.
                    LoginViewModel.getQuickLoginLiveData(viewModel).postValue(true);
                }
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                viewModel.handleError(activity, message);
                // A synthetic code 500 entity lets the login observer handle a transport failure
                // the same way as a server error.
                BaseEntity errEntity = new BaseEntity();
                errEntity.setCode(500);
                errEntity.setMsg(message);
                LoginViewModel.getLoginLiveData(viewModel).postValue(errEntity);
                break;
            default:
                viewModel.handleError(activity, message);
                LoginViewModel.getQuickLoginLiveData(viewModel).postValue(false);
                break;
        }
    }
}
