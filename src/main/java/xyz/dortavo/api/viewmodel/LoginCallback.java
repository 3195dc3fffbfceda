/*
 * Handles responses for two login flows, chosen by type: 0 is an account login and any other value
 * is a quick login. On a code 200 response both flows decode a LoginEntity from the data, write
 * the token, the login flag, the account, the account type and the unid to PreferenceStore, then
 * set the analytics user id. Type 0 posts the response entity to the login LiveData on every
 * success, and an entity it builds itself on failure. Other types post true or false to the quick
 * login LiveData.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;

import com.google.gson.JsonElement;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class LoginCallback implements ResultCallback
{

  public final int type;
  public final LoginViewModel viewModel;
  public final String account;
  public final Activity activity;

  public LoginCallback(LoginViewModel viewModel, String account, Activity activity, int type)
  {
    this.viewModel = viewModel;
    this.account = account;
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onSuccess(Object o)
  {
    switch (type)
    {
      case 0:
      {
        BaseEntity entity = (BaseEntity) o;
        // A code of 200 is success; entity is used without a null check, so the result must be
        // non-null.
        if (entity.getCode() == 200)
        {
          JsonElement element = entity.getData();
          LoginEntity loginEntity = JsonUtils.gson.fromJson(element, LoginEntity.class);
          PreferenceStore.getInstance().putString(
                  "sp_token",
                  loginEntity.getToken()
          );
          PreferenceStore.getInstance().putBoolean(
                  "sp_is_login_new",
                  true
          );
          PreferenceStore.getInstance().putString(
                  "sp_account",
                  this.account
          );
          // putInt takes the value first and the key second, the reverse of putString; this flow
          // always records account type 0.
          PreferenceStore.getInstance().putInt(
                  0,
                  "sp_account_type"
          );
          PreferenceStore.getInstance().putString(
                  "flutter.spUnid",
                  loginEntity.getUnid()
          );
          AppUtils.setAnalyticsUserId(loginEntity.getUnid());
        }
        else if (entity.getCode() != 404)
        {
          this.viewModel.handleError(this.activity, entity.getMsg());
        }
        // The entity is posted for every response code, including 200, so observers must check its
        // code themselves.
        LoginViewModel.getLoginLiveData(this.viewModel).postValue(entity);
        break;
      }
      default:
      {
        BaseEntity entity = (BaseEntity) o;
        if (entity.getCode() == 200)
        {
          JsonElement element = entity.getData();
          LoginEntity loginEntity = JsonUtils.gson.fromJson(element, LoginEntity.class);
          PreferenceStore.getInstance().putString(
                  "sp_token",
                  loginEntity.getToken()
          );
          PreferenceStore.getInstance().putBoolean(
                  "sp_is_login_new",
                  true
          );
          // Account type is 1 when an account was given and 0 when it is null or empty; for
          // example, account "" gives type 0, and the account stored below then comes from
          // loginEntity.getAccount().
          PreferenceStore.getInstance().putInt(
                  (this.account == null || this.account.isEmpty()) ? 0 : 1,
                  "sp_account_type"
          );
          PreferenceStore.getInstance().putString(
                  "sp_account",
                  (this.account == null || this.account.isEmpty()) ? loginEntity.getAccount() : this.account
          );
          PreferenceStore.getInstance().putString(
                  "flutter.spUnid",
                  loginEntity.getUnid()
          );
          AppUtils.setAnalyticsUserId(loginEntity.getUnid());
          // Only a 200 response posts here; any other code posts nothing and calls no error
          // handler.
          LoginViewModel.getQuickLoginLiveData(this.viewModel).postValue(true);
        }
        break;
      }
    }
  }

  @Override
  public void onFailure(String errorMsg)
  {
    switch (type)
    {
      case 0:
      {
        this.viewModel.handleError(this.activity, errorMsg);
        // A BaseEntity with code 500 is built so that login observers get the same shape as a
        // server response.
        BaseEntity errorEntity = new BaseEntity();
        errorEntity.setCode(500);
        errorEntity.setMsg(errorMsg);
        LoginViewModel.getLoginLiveData(this.viewModel).postValue(errorEntity);
        break;
      }
      default:
        this.viewModel.handleError(this.activity, errorMsg);
        LoginViewModel.getQuickLoginLiveData(this.viewModel).postValue(false);
        break;
    }
  }
}
