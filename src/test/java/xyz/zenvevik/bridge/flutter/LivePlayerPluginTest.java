package xyz.zenvevik.bridge.flutter;

import androidx.media3.common.PlaybackException;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone's live TV: the Dart side drives the native player through channel "Player". */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerPluginTest {
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private String url;
    private MobileMainActivity phone;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        url = BehindGuards.enter();
        // The app's watchdog sleeps through SystemClock, which would move the player's clock on.
        stopWatchdog();
        phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        dart = phone.getFlutterEngine().getDartExecutor();
        dart.listen("xyz.dortavo/player", null, MobilePluginTest.sink(events));
    }

    /** The Dart side plays a channel of the server's list by its stream name and id. */
    private Object[] play(String stream, int channelId, String name) {
        Map<String, Object> args = new HashMap<>();
        args.put("url", stream);
        args.put("channelId", channelId);
        args.put("channelName", name);
        args.put("mute", true);
        Object[] answers = new Object[2];
        dart.invokeMethod("Player", "setPlayer", args, reply(answers, 0));
        return answers;
    }

    @Test
    public void setPlayerStartsTheChannelAndClosePlayerStopsIt() {
        Object[] answers = play("live-11", 11, "Metro News");
        LivePlayerPlugin plugin = phone.playerBridge;
        assertTrue(answers[0] instanceof Number);
        // The channel's stream, as the SDK looks it up, plays: the Dart side hears it is playing.
        assertTrue(until(20000, 50, () -> events.contains(BasePlayerView.STATE_PLAYING)));
        assertEquals(url.replace("127.0.0.1", "localhost") + "/media/live.wav?channel=11", plugin.currentUrl);
        assertEquals(null, plugin.retryTimer);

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
        // The server lists this channel, but nothing streams at its address: each failure is
        // retried after a second, ten times, then told to the Dart side once.
        play("live-22", 22, "Signal Lost");
        LivePlayerPlugin plugin = phone.playerBridge;
        assertTrue(until(60000, 250, () -> liveErrors().size() == 1));
        until(1000, 250, () -> false);
        assertEquals(Arrays.asList(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS + "-1"), liveErrors());
        assertEquals(0, plugin.playerState);
    }

    /** The error codes of the liveError events the Dart side heard. */
    private List<Object> liveErrors() {
        List<Object> codes = new ArrayList<>();
        synchronized (events) {
            for (Object event : events) {
                if (event instanceof Map && "liveError".equals(((Map<?, ?>) event).get("event"))) {
                    codes.add(((Map<?, ?>) event).get("errorCode"));
                }
            }
        }
        return codes;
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
