package xyz.zenvevik.feature.ads;

import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.bridge.SplashTask;
import stubserver.StubServer;
import xyz.dortavo.api.entity.PangleConfigEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.app.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The splash's ad step (SplashTask's first step) in this build, whose ad network is Pangle: with the Pangle config an
 * earlier start saved, the SDK starts and the app-open ad is asked for; the stand-in loads none, and the step goes on
 * to the next one. A premium user is asked for no ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SplashAdStepTest {
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // The watchdog's sleeps move the clock; stopped so only the hand-on's 50 ms pass.
        stopWatchdog();
        BehindGuards.enter();
        PreferenceStore.getInstance().putObject(JsonUtils.gson.fromJson(
                "{\"app_id\":\"8100001\",\"open_ad_id\":\"981000001\"}", PangleConfigEntity.class), "sp_pangle_config");
        splash = Robolectric.buildActivity(SplashActivity.class).get();
    }

    @After
    public void tearDown() {
        StubServer.clearPlan();
        AppState.getInstance().setCheckResult(null);
        signOut("sp_pangle_config", "sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        PangleAdManager.getInstance().config = null;
        PangleAdManager.getInstance().adTag = "";
    }

    @Test
    public void appOpenAdIsAskedForAndTheStepGoesOn() {
        assertFalse(AdBridge.getInstance().isAdMob());
        runAdStep();
        assertEquals("8100001", PangleAdManager.getInstance().adTag);
        assertTrue(openAdReported());
    }

    @Test
    public void premiumUserIsAskedForNoAd() {
        new LoginViewModel().quickLogin(splash);
        await(AppState::isLoggedIn);
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        RemoteApiHelper.getInstance().checkAppVersion();
        await(AdMobController::isPremium);

        runAdStep();
        assertEquals("8100001", PangleAdManager.getInstance().adTag);
        assertFalse(openAdReported());
    }

    /** SplashTask's first step, then its hand-on to the second (the signature check, refused here: the splash closes). */
    private void runAdStep() {
        new SplashTask(splash, 0).run();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(splash.isFinishing());
    }

    private static boolean openAdReported() {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Report ad event: open_ad"));
    }
}
