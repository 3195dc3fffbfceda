package org.drive_hunter;

import stubserver.StubServer;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.AppStatusManager;

/**
 * Tests begin behind the start's guards, which refuse here: this sets what the splash sets once they pass
 * (the app status, the API helper of SplashTask's first step) and points the SDK stand-in at the server stand-in.
 */
public final class BehindGuards {
    private BehindGuards() {
    }

    /** Starts the server stand-in (once per JVM) and returns its URL. */
    public static String enter() throws Exception {
        String url = StubServer.start(0);
        System.setProperty("stub.server.url", url);
        AppStatusManager.getInstance().setAppStatus(1);
        RemoteApiHelper.instance = new RemoteApiHelper("xyz.zenvevik", "com.zenvevik", "zenvevik");
        return url;
    }
}
