/*
 * Carries a login request's outcome back to MobileLoginViewModel, posting success and failure
 * alike through the model's handler to deliver, together with the generation, action and email
 * captured when the request was made.
 */
package xyz.zenvevik.mobile.auth;

import android.os.Handler;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;

public final class LoginRequestCallback implements ResultCallback {
    public final MobileLoginViewModel viewModel;
    public final int generation;
    public final MobileLoginViewModel.Action action;
    public final String email;

    public LoginRequestCallback(MobileLoginViewModel viewModel, int generation, MobileLoginViewModel.Action action, String email) {
        this.viewModel = viewModel;
        this.generation = generation;
        this.action = action;
        this.email = email;
    }

    @Override
    public final void onFailure(String message) {
        // A failure is wrapped as an entity with code -1 and the failure text so it takes the same
        // path as a server answer; -1 is neither 200 nor 404, the two codes LoginObserver treats
        // specially.
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.setCode(-1);
        baseEntity.setMsg(message);
        Handler handler = viewModel.handler;
        MobileLoginViewModel.Action action = this.action;
        int generation = this.generation;
        handler.post(() -> viewModel.deliver(generation, action, baseEntity, email));
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity baseEntity = (BaseEntity) result;
        Handler handler = viewModel.handler;
        MobileLoginViewModel.Action action = this.action;
        int generation = this.generation;
        handler.post(() -> viewModel.deliver(generation, action, baseEntity, email));
    }
}
