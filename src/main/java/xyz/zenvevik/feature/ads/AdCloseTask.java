/*
 * Runnable that tells an AdCallback its ad has finished. Mode 0 skips a null callback, while any
 * other mode calls onAdFinished directly and so needs a non-null callback.
 */
package xyz.zenvevik.feature.ads;

public final class AdCloseTask implements Runnable {
    public final int mode;
    public final AdCallback callback;


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.callback != null) {
                    this.callback.onAdFinished();
                    return;
                }
                return;
            default:
                this.callback.onAdFinished();
                return;
        }
    }

    public AdCloseTask(AdCallback adCallback, int mode) {
        this.mode = mode;
        this.callback = adCallback;
    }


}
