/*
 * Pairs the requested action with the server's answer; the entity may be null, which LoginObserver
 * handles as an error.
 */
package xyz.zenvevik.mobile.auth;

import xyz.dortavo.api.entity.BaseEntity;

public final class LoginResult {
    public final MobileLoginViewModel.Action action;
    public final BaseEntity entity;

    public LoginResult(MobileLoginViewModel.Action action, BaseEntity entity) {
        this.action = action;
        this.entity = entity;
    }
}
