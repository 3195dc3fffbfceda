package androidx.media3.exoplayer.audio;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;

/**
 * The app's Runnable over a captured screen and a flag; the int picks
 * the body. Kind 3 (DashboardActivity): the banner slide retried once the container is laid out.
 * Other kinds are added by the parts whose screens use them.
 */
public final class BannerSlideTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public BannerSlideTask(Object target, boolean flag, int kind) {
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
                throw new IllegalArgumentException("BannerSlideTask kind " + kind);
        }
    }
}
