package xyz.zenvevik.app;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.app.mobile.MobileMainActivity;
import xyz.zenvevik.bridge.flutter.MobilePlugin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application starts as a phone build; the splash's signature and installer checks refuse
 * this unsigned, side-loaded package, so nothing opens; behind them the phone's first screen opens
 * and hooks its plug-ins into the Flutter engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartTest {
    @Test
    public void startRefusedHereAndPhoneScreenOpensBehindTheGuards() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppState.getInstance().firstLaunch);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Behind the guards: the start task's first step after the checks, which the phone screen needs.
        RemoteApiHelper.instance = new RemoteApiHelper("xyz.zenvevik", "com.zenvevik", "zenvevik");
        MobileMainActivity phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        assertSame(phone, MobilePlugin.getInstance().activity);
    }
}
