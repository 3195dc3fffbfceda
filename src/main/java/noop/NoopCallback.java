package noop;

import xyz.dortavo.utils.ResultCallback;

/**
 * Response callback for the fire-and-forget reports (channel play, title play, search): the
 * outcome is not used.
 */
public final class NoopCallback implements ResultCallback {
    public final int kind;

    public NoopCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(String str) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
