package xyz.dortavo.utils;

/**
 * Callback for the home key and screen-off events
 */
public interface ScreenEventListener {

    /**
     * Fired for both the home key and screen-off, with nothing telling them apart.
     */
    void onScreenEvent();

}
