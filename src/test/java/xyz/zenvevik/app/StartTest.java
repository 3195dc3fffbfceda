package xyz.zenvevik.app;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.TreeMap;

import app.bridge.SplashTask;
import stubserver.StubServer;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.TaskState;
import xyz.dortavo.view.AppStatusManager;
import xyz.zenvevik.app.mobile.MobileMainActivity;
import xyz.zenvevik.bridge.flutter.MobilePlugin;
import xyz.zenvevik.bridge.flutter.MobilePluginTest;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.untilStepwise;

/**
 * The application starts as a phone build; the splash's signature and installer checks refuse
 * this unsigned, side-loaded package, so nothing opens. Behind them the start task's first step
 * (start-up setup and the splash ad step) hands on to its second, which checks the signature
 * again and, refused here, closes the splash; the phone's first screen opens by its intent and
 * hooks its plug-ins into the Flutter engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartTest {
    @Test
    public void startRefusedHereAndPhoneScreenOpensBehindTheGuards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppState.getInstance().firstLaunch);
        assertTrue(TaskState.instance.started);

        // A fresh start: no screen left registered by an earlier test of this JVM (the splash closes over one).
        AppStatusManager.getInstance().clearActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The watchdog's sleeps move the clock; stopped so only the hand-on's 50 ms pass.
        stopWatchdog();
        // Behind the guards: the task the splash starts once they pass, given a splash that has
        // not run its own checks.
        BehindGuards.enter();
        SplashActivity behind = Robolectric.buildActivity(SplashActivity.class).get();
        new SplashTask(behind, 0).run();
        assertFalse(behind.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(behind.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // What the task set up: the record database, which the EPG shares, the content cache
        // seeded from the assets (one empty list per type) and the server's config.
        assertNotNull(RecordRepository.getInstance().recordDao);
        assertSame(RecordRepository.getInstance().database, EpgManager.getInstance().database);
        ContentCacheManager cache = ContentCacheManager.getInstance();
        assertEquals(new File(app.getFilesDir(), "cms_top.json"), cache.topFile);
        assertEquals("{2=[], 3=[], 5=[]}", new TreeMap<>(cache.topData).toString());
        await(() -> ConfigManager.getInstance().configMap != null);
        assertEquals("http://127.0.0.1/pay", ConfigManager.getInstance().getPayWebsiteLink());

        MobileMainActivity phone = Robolectric.buildActivity(MobileMainActivity.class,
                new Intent(behind, MobileMainActivity.class)).setup().get();
        assertSame(phone, MobilePlugin.getInstance().activity);
    }

    /**
     * A phone user signed in, the token kept where the phone's Flutter side keeps it (flutter.apiToken, no sp_token),
     * as a version whose SDK kept no token of its own left it, on a paid plan. The app starts again: its start task
     * hands the stored token to the SDK, and the plan check answers for that user; a film opened then plays.
     */
    @Test
    public void phoneUserStaysSignedInWhenTheAppStartsAgain() throws Exception {
        stopWatchdog();
        BehindGuards.enter();
        VideoDetailActivityTest.phoneLoggedIn();
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Gold");
        // The quick login's answer stores the unid last.
        await(() -> !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        PreferenceStore.getInstance().remove("sp_token");
        BehindGuards.startAgain();

        RemoteApiHelper.getInstance().checkAppVersion();
        await(() -> AppState.getInstance().checkResult != null);
        assertEquals(unid, AppState.getInstance().getCheckResult().getUnid());
        assertEquals(Integer.valueOf(1), AppState.getInstance().getCheckResult().getIsPremium());
        assertTrue(AppState.isLoggedIn());

        // The Flutter home opens film 101 with play_mobile, and the phone page plays its source.
        MobileMainActivity phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        phone.getFlutterEngine().getDartExecutor().invokeMethod("common", "play_mobile", MobilePluginTest.playMobileArguments(101), null);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        assertTrue(untilStepwise(30000, () -> page.playUrl != null && page.playUrl.endsWith("/media/video.wav?id=play-101")
                && page.videoController.videoView.getPlaybackState() >= BasePlayerView.STATE_PREPARING
                && page.videoController.videoView.getPlaybackState() <= BasePlayerView.STATE_PLAYING));
    }
}
