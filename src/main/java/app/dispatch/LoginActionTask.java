/*
 * Repeats a login call on the main thread. ResultHandler posts it five seconds after a kind-0
 * failure or non-200 reply, and run calls loginWithUuid with the stored value on the LoginActivity
 * held as that handler's target.
 */
package app.dispatch;

import xyz.zenvevik.feature.auth.login.LoginActivity;

public final class LoginActionTask implements Runnable {
    public final int kind;
    public final ResultHandler owner;
    public final String value;

    public LoginActionTask(ResultHandler resultHandler, String value, int kind) {
        this.kind = kind;
        this.owner = resultHandler;
        this.value = value;
    }

    @Override
    public final void run() {
        String value = this.value;
        ResultHandler resultHandler = this.owner;
        switch (this.kind) {
            case 0:
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                ((LoginActivity) resultHandler.target).loginWithUuid(value);
                return;
            default:
                String[] domains = LoginActivity.EMAIL_DOMAINS;
                ((LoginActivity) resultHandler.target).loginWithUuid(value);
                return;
        }
    }
}
