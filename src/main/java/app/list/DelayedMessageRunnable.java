/*
 * Defers a retry of LoginActivity.loginWithUuid until the runnable is run, and is used by
 * ResponseCallback's login polling.
 */
package app.list;

import xyz.zenvevik.feature.auth.login.LoginActivity;

/**
 * Both types retry loginWithUuid with the stored message. The owner's context must be a LoginActivity
 * or the cast fails.
 */
public final class DelayedMessageRunnable implements Runnable {
    public final int type;
    /**
     * The activity is read from owner.context when run executes, not at construction, so the
     * owner's context at that moment is the one used.
     */
    public final ResponseCallback owner;
    public final String message;

    public DelayedMessageRunnable(ResponseCallback owner, String message, int type) {
        this.type = type;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                LoginActivity activity = (LoginActivity) owner.context;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                // message is passed through unchanged as the argument of the retry.
                activity.loginWithUuid(message);
                return;
            }
            default: {
                LoginActivity loginActivity = (LoginActivity) owner.context;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                loginActivity.loginWithUuid(message);
                return;
            }
        }

    }
}
