package fg;

import callback.Callback;

/**
 * Process-wide player settings; SplashActivity installs the raw error callback at start-up.
 */
public final class DefaultPlayerSettings {
    private static final DefaultPlayerSettings instance = new DefaultPlayerSettings();

    public Callback rawErrorCallback;

    public static DefaultPlayerSettings getInstance() {
        return instance;
    }
}
