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
 * The splash's ad step (SplashTask's first step) in this build, whose ad network is Pangle: a first start has no Pangle
 * config, goes on at once and has the config fetched from the server; with it, the next start's SDK starts and the
 * app-open ad is asked for; the stand-in loads none, its failure callback runs and the step goes on to the next one.
 * A premium user is asked for no ad.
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
        runAdStep(Robolectric.buildActivity(SplashActivity.class).get());
        await(() -> PreferenceStore.getInstance().getObject(PangleConfigEntity.class, "sp_pangle_config") != null);
        splash = Robolectric.buildActivity(SplashActivity.class).get();
    }

    @After
    public void tearDown() {
        StubServer.clearPlan();
        AppState.getInstance().setCheckResult(null);
        signOut("sp_pangle_config", "sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        PangleAdManager.getInstance().config = null;
        PangleAdManager.getInstance().adTag = "";
        PangleAdManager.getInstance().lastFetchTime = 0;
    }

    @Test
    public void appOpenAdIsAskedForAndTheStepGoesOn() {
        assertFalse(AdBridge.getInstance().isAdMob());
        assertFalse(openAdReported());
        runAdStep(splash);
        // The phone's section of the server's Pangle config (the pad's has another app id).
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

        runAdStep(splash);
        assertEquals("8100001", PangleAdManager.getInstance().adTag);
        assertFalse(openAdReported());
    }

    /** SplashTask's first step, then its hand-on to the second (the signature check, refused here: the splash closes). */
    private static void runAdStep(SplashActivity splash) {
        new SplashTask(splash, 0).run();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(splash.isFinishing());
    }

    private static boolean openAdReported() {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Report ad event: open_ad, status: Error"));
    }
}
