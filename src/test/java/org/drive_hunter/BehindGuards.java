package org.drive_hunter;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.AppStatusManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        await(10000, done);
    }

    /** Runs the main looper until done holds; fails after millis. */
    public static void await(long millis, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
