package action;

/**
 * Action run when the user leaves the app; VodMultiHandler kinds 26 and 27 end the process.
 */
public interface ActionCallback {
    void exitApp();
}
