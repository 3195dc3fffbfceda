/*
 * Routes the outcome of an asynchronous request to one of three places chosen by kind, and the
 * types of target and secondTarget change with it. Kind 0 parses a RoleEntity list into the
 * LiveData in target and forwards a non-200 entity to the LiveData in secondTarget. Kind 1 stores
 * the session in PreferenceStore on code 200 and posts the entity to the LoginViewModel register
 * LiveData, using secondTarget as the Context for handleError. Any other kind stores a list into
 * the AtomicReference in target and releases the CountDownLatch in secondTarget so a waiting
 * thread can continue.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;

public final class AccountResultCallback implements ResultCallback {
    public final ApiViewModel viewModel;
    public final Object target;
    public final Object secondTarget;
    /**
     * Selects the branch in every method and must match the objects passed as target and
     * secondTarget, or the casts throw. Kind 1 reaches the default branch of handleAccountResult.
     */
    public final int kind;

    public AccountResultCallback(ApiViewModel viewModel, Object target, Object secondTarget, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.target = target;
        this.secondTarget = secondTarget;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                handleAccountResult((BaseEntity) data);
                break;
            case 1:
                handleAccountResult((BaseEntity) data);
                break;
            default:
                // A null list is replaced with an empty one so the waiting thread never reads
                // null. The set happens before countDown, so the value is visible once await
                // returns.
                List list = (List) data;
                ((AtomicReference) target).set(list == null ? new ArrayList<>() : list);
                ((CountDownLatch) secondTarget).countDown();
                break;
        }
    }

    public final void handleAccountResult(BaseEntity data) {
        switch (kind) {
            case 0:
                // A null entity and a non-200 code both leave target with null. Only the non-200
                // case also forwards the entity to secondTarget, so its message can still be
                // shown.
                if (data == null) {
                    ((MutableLiveData) target).postValue(null);
                } else if (data.getCode() != 200) {
                    ((MutableLiveData) secondTarget).postValue(data);
                    ((MutableLiveData) target).postValue(null);
                } else {
                    if (data.getData() == null) {
                        ((MutableLiveData) target).postValue(null);
                    } else {
                        JsonElement object = data.getData();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds RoleEntity objects rather than maps.
                        java.lang.reflect.Type menuListType = new TypeToken<List<xyz.dortavo.api.entity.RoleEntity>>() {
                        }.getType();
                        List<xyz.dortavo.api.entity.RoleEntity> roleEntityList = JsonUtils.gson.fromJson(object, menuListType);
                        ((MutableLiveData) target).postValue(roleEntityList);
                    }
                }
                break;
            default:
                // Code 200 is success. The token, login flag, account from target, account type 0
                // and unid are all written before the entity is posted.
                if (data.getCode() == 200) {
                    JsonElement object = data.getData();
                    LoginEntity loginEntity = JsonUtils.gson.fromJson(object, LoginEntity.class);
                    PreferenceStore.getInstance().putString("sp_token", loginEntity.getToken());
                    PreferenceStore.getInstance().putBoolean("sp_is_login_new", true);
                    PreferenceStore.getInstance().putString("sp_account", (String) target);
                    PreferenceStore.getInstance().putInt(0, "sp_account_type");
                    PreferenceStore.getInstance().putString("flutter.spUnid", loginEntity.getUnid());

                    LoginViewModel.getRegisterLiveData((LoginViewModel) viewModel).postValue(data);
                } else {
                    // On a non-200 code the entity is still posted, then its message is passed to
                    // handleError with the Context held in secondTarget.
                    LoginViewModel.getRegisterLiveData((LoginViewModel) viewModel).postValue(data);
                    viewModel.handleError((Context) secondTarget, data.getMsg());
                }
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                ((MutableLiveData) target).postValue(null);
                break;
            case 1:
                LoginViewModel loginViewModel = (LoginViewModel) viewModel;
                loginViewModel.handleError((Context) secondTarget, message);
                // A transport failure has no entity, so one is built with code 500 and the
                // message. This lets the register observer handle it like a server error reply.
                BaseEntity errEntity = new BaseEntity();
                errEntity.setCode(500);
                errEntity.setMsg(message);
                LoginViewModel.getRegisterLiveData(loginViewModel).postValue(errEntity);
                break;
            default:
                ((AtomicReference) target).set(new ArrayList<>());
                ((CountDownLatch) secondTarget).countDown();
                break;
        }
    }
}
