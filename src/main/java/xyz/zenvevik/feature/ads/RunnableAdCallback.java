package xyz.zenvevik.feature.ads;

/**
 * Pairs a runnable with the AdMob controller for initialization completion.
 */
public final class RunnableAdCallback implements initialization.CompletionListener {
    public final AdMobController controller;
    public final Runnable runnable;

    public RunnableAdCallback(AdMobController adMobController, Runnable runnable) {
        this.controller = adMobController;
        this.runnable = runnable;
    }
}
