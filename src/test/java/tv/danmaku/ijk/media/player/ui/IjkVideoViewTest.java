/*
 * Plays media through IjkVideoView under Robolectric. One test serves a two-second silent WAV from
 * a local HTTP server. It steps the main-looper clock until the view prepares, reports playing
 * with a 2000 ms duration, and moves its position past zero. The other test points the view at a
 * file that does not exist and expects the listener's error and the error state. PacedAudioTrack
 * paces the audio track by the looper clock, so the position grows while playing.
 */
package tv.danmaku.ijk.media.player.ui;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.drive_hunter.PacedAudioTrack;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.stopWatchdog;

// The app's watchdog thread is stopped: it sleeps through SystemClock, which moves Robolectric's
// clock (and with it the player's) hours ahead, past the end of the media.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class IjkVideoViewTest {

    @Before
    public void stopAppWatchdog() throws InterruptedException {
        stopWatchdog();
    }

    /** Two seconds of 8 kHz 16-bit mono silence as a WAV file. */
    private static byte[] wav() {
        // 8000 samples a second times 2 bytes a sample times 2 seconds gives 32000 data bytes.
        int dataSize = 8000 * 2 * 2;
        // 44 bytes of RIFF header come first, and WAV fields are little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 more header bytes plus the
        // data.
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // Sets PCM format 1, one channel, 8000 Hz, a byte rate of 16000 (8000 × 2), block align 2
        // and 16 bits a sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        // The sample bytes stay zero as allocated, which is silence.
        return b.array();
    }

    @Test
    public void urlFromLocalServerPlaysWithItsDuration() throws Exception {
        byte[] wav = wav();
        // Port 0 lets the system pick a free port, which is read back below from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tone.wav", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(wav);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            IjkVideoView view = new IjkVideoView(activity);
            activity.setContentView(view);
            AtomicBoolean prepared = new AtomicBoolean();
            view.addListener(new IMediaPlayer.Listener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    prepared.set(true);
                }

                @Override
                public void onCompletion(IMediaPlayer mp) {
                }

                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra, String err) {
                    // Any player error fails the test at once.
                    throw new AssertionError("player error " + what + ": " + err);
                }

                @Override
                public void onInfo(IMediaPlayer mp, int what, int extra) {
                }

                @Override
                public void onLog(IMediaPlayer mp, String msg) {
                }
            });

            // The player takes an URL naming 127.0.0.1 for its local DASH/HLS relay, so the host is
            // named here.
            view.setMediaSource("http://localhost:" + server.getAddress().getPort() + "/tone.wav", 0, "en");
            // Runs up to 1000 rounds, each moving the looper clock 10 ms and sleeping 10 ms so
            // player threads can run: about 10 s at most.
            for (int i = 0; i < 1000 && !prepared.get(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }

            assertTrue(prepared.get());
            assertEquals(BasePlayerView.STATE_PLAYING, view.getPlaybackState());
            // 32000 data bytes at 16000 bytes a second is 2000 ms.
            assertEquals(2000, view.getDuration());
            // With the paced track, the position grows only as the looper clock moves, so the
            // clock is stepped until the position leaves zero, for at most 100 rounds.
            for (int i = 0; i < 100 && view.getCurrentPosition() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertTrue(view.getCurrentPosition() > 0);
            view.release();
        } finally {
            // Stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void aMissingDownloadReportsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = new IjkVideoView(activity);
        AtomicReference<String> error = new AtomicReference<>();
        view.addListener(new IMediaPlayer.Listener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
            }

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra, String err) {
                error.set(what + " " + err);
                return true;
            }

            @Override
            public void onInfo(IMediaPlayer mp, int what, int extra) {
            }

            @Override
            public void onLog(IMediaPlayer mp, String msg) {
            }
        });
        // No file exists at this path under the files directory.
        view.setMediaSourceStart(new File(activity.getFilesDir(), "video/none.mp4"), "key", 0, "en");
        // The error is checked straight after the call with no looper run, so the view reports the
        // missing file to its listeners during setMediaSourceStart.
        assertEquals(IMediaPlayer.MEDIA_ERROR_UNKNOWN + " Local file not found", error.get());
        assertEquals(BasePlayerView.STATE_ERROR, view.getPlaybackState());
    }
}
