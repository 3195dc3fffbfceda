package xyz.zenvevik.feature.ads;

/**
 * 持有AdMobController和Runnable的回调对象
 */
public final class AdCallbackHolder implements k7.b_2 {

    /**
     * AdMobController实例
     */
    public final AdMobController controller;

    /**
     * 回调Runnable
     */
    public final Runnable runnable;

    /**
     * 构造AdCallbackHolder
     * 
     * @param controller AdMobController实例
     * @param runnable 回调Runnable
     */
    public AdCallbackHolder(AdMobController controller, Runnable runnable) {
        // This class only stores the controller and the runnable; no behaviour is defined in it.
        this.controller = controller;
        this.runnable = runnable;
    }
}
