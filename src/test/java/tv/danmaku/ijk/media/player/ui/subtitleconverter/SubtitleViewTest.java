/*
 * Hosts a SubtitleView in a Robolectric activity and feeds it two captions parsed by FormatASS
 * from an in-memory ASS script. It then checks the view's text at explicit seek positions and as
 * the main looper's clock advances. Each seek sets the view's position, and idling the looper lets
 * it run on from there. A watchdog stop runs before each test so the clock moves only by these
 * calls.
 */
package tv.danmaku.ijk.media.player.ui.subtitleconverter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatASS;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextObject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.stopWatchdog;

// A plain application, and no app watchdog thread left by an earlier test: that thread sleeps
// through SystemClock, which moves Robolectric's clock under these timed captions.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleViewTest {

    @Before
    public void stopAppWatchdog() throws InterruptedException {
        // Runs before the activity is built, so no leftover thread can advance the shared clock
        // mid-test.
        stopWatchdog();
    }

    /**
     * Holds two events: 1.00–3.00 s, whose {\i1}…{\i0} override tags must not reach the text, and
     * 3.50–5.25 s, whose \N must show as a line break.
     */
    private static final String ASS = "[Script Info]\nTitle: Test\n\n"
            + "[V4+ Styles]\nFormat: Name, Fontname, Fontsize\nStyle: Default,Arial,20\n\n"
            + "[Events]\n"
            + "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
            + "Dialogue: 0,0:00:01.00,0:00:03.00,Default,,0,0,0,,{\\i1}Hello{\\i0}, world\n"
            + "Dialogue: 0,0:00:03.50,0:00:05.25,Default,,0,0,0,,Second\\Nline\n";

    @Test
    public void assCaptionsShowAtTheirTimes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubtitleView view = new SubtitleView(activity);
        activity.setContentView(view);
        // The bytes are encoded as UTF-8, matching the charset passed to the parser.
        TimedTextObject captions = new FormatASS().parseFile("test.ass",
                new ByteArrayInputStream(ASS.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        view.setData(captions);

        // 500 ms comes before the first caption starts at 1000 ms, so the view is blank.
        view.seekTo(500);
        assertEquals("", view.getText().toString());
        view.seekTo(1500);
        assertEquals("Hello, world", view.getText().toString());
        // The view's clock runs on from the last seek: 1.5 s + 2.5 s is inside the second caption.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        // 1500 + 2500 = 4000 ms, which falls within 3500–5250 ms, so the second caption shows.
        assertEquals("Second\nline", view.getText().toString());
        // 4000 + 1500 = 5500 ms, which is past the second caption's end at 5250 ms, so the text
        // clears.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals("", view.getText().toString());
        // 4000 ms would show the second caption, so an empty text below can only come from
        // setStop.
        view.seekTo(4000);
        view.setStop();
        assertEquals("", view.getText().toString());
    }
}
