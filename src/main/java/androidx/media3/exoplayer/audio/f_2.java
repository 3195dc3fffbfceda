package androidx.media3.exoplayer.audio;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;

/**
 * R8 lambda group (not media3 code): a Runnable over a captured screen and a flag, the int picks
 * the body. Kind 3 (DashboardActivity): the banner slide retried once the container is laid out.
 * Other kinds are added by the parts whose screens use them.
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public f_2(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((DashboardActivity) target).slideBanner(flag);
                return;
            default:
                throw new IllegalArgumentException("f_2 kind " + kind);
        }
    }
}
