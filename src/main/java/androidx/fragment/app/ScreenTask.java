package androidx.fragment.app;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;

/**
 * R8 lambda group (not Fragment code): a Runnable over a captured screen, the int picks the body.
 * Kind 20 (DashboardActivity): the banner auto-slide, which advances one banner and posts itself
 * again after 5 seconds. Other kinds are added by the parts whose screens use them.
 */
public final class ScreenTask implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                DashboardActivity activity = (DashboardActivity) target;
                activity.slideBanner(true);
                activity.handler.postDelayed(this, 5000);
                return;
            }
            default:
                throw new IllegalArgumentException("ScreenTask kind " + kind);
        }
    }
}
