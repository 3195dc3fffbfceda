package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.PacedAudioTrack;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import databinding.AudioAndSubtitleBinding;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;

import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone video page's audio and subtitle picker, opened by the full-screen controls' subtitle
 * button: it lists the stream's audio track and the film's subtitles, and the subtitle picked there
 * is shown by the page's player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class AudioAndSubtitleActivityTest {

    @Before
    public void startAsAPhone() throws Exception {
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        freeStorage();
        VideoDetailActivityTest.phoneLoggedIn();
    }

    @Test
    public void aPickedSubtitleIsTheOneShown() {
        VideoDetailActivity page = VideoDetailActivityTest.openPage(101, 2);
        VideoDetailPresenter presenter = page.videoController;
        // The player is ready (its loading mark hidden) and the subtitles are listed; the looper's clock moves on,
        // as the paced player's work is timed by it.
        assertTrue(until(30000, 10, () -> page.binding.loading.getVisibility() == View.GONE
                && presenter.playerController != null && presenter.playerController.entities.size() > 1));
        SubtitleManager subtitles = presenter.playerController;

        page.binding.controllerFull.getSubtitle().performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        AudioAndSubtitleActivity screen = Robolectric.buildActivity(AudioAndSubtitleActivity.class, picker).setup().get();
        AudioAndSubtitleBinding binding = (AudioAndSubtitleBinding) screen.binding;
        // The stream's one audio track is listed (a single track leaves the audio section hidden).
        assertEquals(1, screen.audioTracks.size());
        assertEquals(1, binding.listAudio.getAdapter().getCount());
        ArrayList<String> listed = subtitles.getTitles();
        assertEquals(listed, screen.subtitleTracks);
        int spanish = listed.indexOf("es");
        assertTrue(spanish > 0);
        ListView list = binding.listSubtitle;
        list.performItemClick(list.getAdapter().getView(spanish, null, list), spanish, spanish);
        assertTrue(screen.isFinishing());
        assertEquals(spanish, subtitles.selectedIndex);
        await(() -> subtitles.subtitleObject != null && "101_es.srt".equals(subtitles.subtitleObject.fileName));
    }
}
