package xyz.zenvevik.bridge.flutter;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's live TV: the Dart side drives the native player through channel "Player". */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerPluginTest {
    private MobileMainActivity phone;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        dart = phone.getFlutterEngine().getDartExecutor();
    }

    @Test
    public void setPlayerStartsTheChannelAndClosePlayerStopsIt() {
        List<Object> events = new ArrayList<>();
        dart.listen("xyz.dortavo/player", null, MobilePluginTest.sink(events));
        Map<String, Object> args = new HashMap<>();
        args.put("url", "http://127.0.0.1:9/live/12.m3u8");
        args.put("channelId", 12);
        args.put("channelName", "News 12");
        args.put("mute", true);
        Object[] answers = new Object[3];
        dart.invokeMethod("Player", "setPlayer", args, reply(answers, 0));
        shadowOf(Looper.getMainLooper()).idle();

        LivePlayerPlugin plugin = phone.playerBridge;
        assertNotNull(answers[0]);
        assertTrue(answers[0] instanceof Number);
        assertNotNull(plugin.player);
        assertEquals("http://127.0.0.1:9/live/12.m3u8", plugin.currentUrl);
        assertFalse(events.isEmpty());

        Map<String, Object> ratio = new HashMap<>();
        ratio.put("ratio", 2);
        dart.invokeMethod("Player", "setVideoRatio", ratio, null);
        dart.invokeMethod("Player", "getVideoRatio", null, reply(answers, 1));
        assertEquals(2, answers[1]);

        dart.invokeMethod("Player", "closePlayer", null, null);
        assertEquals(null, plugin.currentUrl);
        assertEquals(null, plugin.retryTimer);
    }

    @Test
    public void aFailingStreamIsRetriedThenReportedOnceAsLiveError() {
        List<Object> events = new ArrayList<>();
        dart.listen("xyz.dortavo/player", null, MobilePluginTest.sink(events));
        Map<String, Object> args = new HashMap<>();
        args.put("url", "http://127.0.0.1:9/live/12.m3u8");
        args.put("channelId", 12);
        args.put("channelName", "News 12");
        dart.invokeMethod("Player", "setPlayer", args, reply(new Object[1], 0));
        LivePlayerPlugin plugin = phone.playerBridge;

        // The stream keeps failing: the player view hands each engine failure on; each is retried
        // after a second, ten times.
        IMediaPlayer engine = (IMediaPlayer) Proxy.newProxyInstance(IMediaPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer.class}, (proxy, method, methodArgs) -> null);
        int errors = 0;
        for (int i = 0; i < 12; i++) {
            plugin.player.onError(engine, 404, 1, "gone");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        for (Object event : events) {
            if (event instanceof Map && "liveError".equals(((Map<?, ?>) event).get("event"))) {
                assertEquals("404-1", ((Map<?, ?>) event).get("errorCode"));
                errors++;
            }
        }
        assertEquals(1, errors);
        assertEquals(0, plugin.playerState);
    }

    static MethodChannel.Result reply(Object[] answers, int index) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers[index] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answers[index] = "error " + errorCode;
            }

            @Override
            public void notImplemented() {
                answers[index] = "notImplemented";
            }
        };
    }
}
