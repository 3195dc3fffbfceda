package xyz.zenvevik.feature.vod.mobile;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.PacedAudioTrack;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.bridge.flutter.SharedPrefsPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.row;
import static org.drive_hunter.BehindGuards.until;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.press;

/**
 * The phone's video page, opened as the Flutter home's play_mobile call opens it: the series'
 * details and its last season's episodes, and the episode's source played through the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class VideoDetailActivityTest {

    @Before
    public void startAsAPhone() throws Exception {
        // The app's watchdog thread sleeps through SystemClock, which would move the player's clock.
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        freeStorage();
    }

    @After
    public void logOut() {
        PreferenceStore.getInstance().remove("flutter.apiToken");
        PreferenceStore.getInstance().remove("sp_is_login_new");
        PreferenceStore.getInstance().remove("sp_token");
    }

    /** The phone video page of a video, opened with the extras the app's catalog gives it. */
    public static VideoDetailActivity openPage(int id, int sourceType) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("id", id).putExtra("sourceType", sourceType).putExtra("lastPlayId", 0)
                .putExtra("isMyList", false).putExtra("canDownload", true)
                .putExtra("isFromSearch", false).putExtra("isFromDownload", false);
        return Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
    }

    /**
     * The phone page of a movie; once its details are in, a click on its Download row, and Confirm when the page asks
     * whether to download over mobile data (the host's network). Notifications are allowed, as the system asked before.
     */
    public static VideoDetailActivity downloadFromPage(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        VideoDetailActivity page = openPage(id, 2);
        await(15000, () -> page.videoController.videoInfo != null);
        assertTrue(page.binding.llDownload.isShown());
        assertTrue(page.binding.llDownload.performClick());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(clickText(ask.getWindow().getDecorView(), page.getString(xyz.dortavo.view.R.string.confirm)));
        return page;
    }

    /** A server token, kept where the phone's Flutter side keeps it (through the prefs plugin). */
    public static void phoneLoggedIn() throws InterruptedException {
        new LoginViewModel().quickLogin(Robolectric.buildActivity(SplashActivity.class).get());
        assertTrue(until(10000, 10, AppState::isLoggedIn));
        Map<String, Object> args = new HashMap<>();
        args.put("key", "flutter.apiToken");
        args.put("value", PreferenceStore.getInstance().getString("sp_token", ""));
        new SharedPrefsPlugin().onMethodCall(new MethodCall("setString", args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    @Test
    public void seriesPagePlaysItsEpisode() throws Exception {
        phoneLoggedIn();
        VideoDetailActivity page = openPage(201, 3);
        VideoDetailPresenter presenter = page.videoController;
        assertTrue(until(10000, 10, () -> presenter.videoInfo != null && !presenter.episodeList.isEmpty()));
        assertEquals("Night Shift Station", presenter.videoInfo.getTitle());
        List<Integer> episodes = new ArrayList<>();
        for (Object e : presenter.episodeList) {
            episodes.add(((SeriesEntity) e).getVideoId());
        }
        assertEquals(Arrays.asList(2021), episodes);

        assertTrue(until(10000, 10, () -> presenter.videoView.getCurrentPosition() > 0));
        assertTrue(page.playUrl, page.playUrl.endsWith("/media/video.wav?id=play-2021"));
        assertTrue(presenter.videoView.getDuration() > 0);

        // The page's Episodes row opens the episode panel over the page.
        page.binding.llEpisodes.performClick();
        assertTrue(presenter.episodePopup != null && presenter.episodePopup.isShowing());
    }

    /** Signed out, the SDK gives the page no URL for the film's source: the page stays up and offers its retry. */
    @Test
    public void signedOutThePageOffersItsRetry() throws Exception {
        BehindGuards.signOut();
        VideoDetailActivity page = openPage(101, 2);
        assertTrue(until(30000, 10, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.retry)));
        assertFalse(page.isFinishing());
    }

    /**
     * While S2.E1, the last episode, plays: Season row → Season 1, then the Episodes panel → episode 2; the picked
     * episode plays, and its end takes the page on to the next one, S2.E1.
     */
    @Test
    public void anEpisodePickedOnThePagePlays() throws Exception {
        VideoDetailPresenter presenter = playSeasonOneEpisodeTwo().videoController;
        // Its end (the clip's 10 s on the looper's clock) takes the page on to S2.E1.
        assertTrue(until(60000, 100, () -> presenter.currentEpisode.getVideoId() == 2021));
    }

    /**
     * While S1.E2, the last of season 1, plays full screen: a tap shows the controls, and their Next episode button
     * returns at once with the loading view up while season 2 loads off the UI thread; then S2.E1 plays.
     */
    @Test
    public void nextEpisodeLoadsTheNextSeasonOffTheUiThread() throws Exception {
        VideoDetailActivity page = playSeasonOneEpisodeTwo();
        VideoDetailPresenter presenter = page.videoController;
        goFullScreenAndTap(page);
        assertTrue(until(5000, 10, () -> presenter.fullControl.getNext().isShown()));
        assertTrue(presenter.fullControl.getNext().performClick());
        assertTrue(page.binding.loading.isShown());
        assertEquals(1, presenter.seasonId);
        assertTrue(until(30000, 10, () -> presenter.seasonId == 2 && page.playUrl.endsWith("id=play-2021")));
    }

    /**
     * While film 101 plays full screen: a tap shows the controls, and their settings button opens the subtitle panel
     * over the player; its -0.1 s button steps the delay that the panel's delay line shows.
     */
    @Test
    public void fullScreenSettingsStepTheSubtitleDelay() throws Exception {
        phoneLoggedIn();
        VideoDetailActivity page = openPage(101, 2);
        VideoDetailPresenter presenter = page.videoController;
        assertTrue(until(30000, 10, () -> page.playUrl != null
                && presenter.videoView.getPlaybackState() == BasePlayerView.STATE_PLAYING));
        goFullScreenAndTap(page);
        assertTrue(until(5000, 10, () -> presenter.fullControl.getSetting().isShown()));
        press(presenter.fullControl.getSetting());

        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        View delayLine = findText(panel.getContentView(), " 0.0 s");
        assertNotNull(delayLine);
        press(findText(panel.getContentView(), page.getString(R.string.subtitle_delay_down)));
        assertEquals(-0.1, presenter.subtitleDelay, 0.0);
        assertEquals("- 0.1 s", ((TextView) delayLine).getText().toString());
        assertTrue(delayLine.isShown());
    }

    /** Goes full screen by the player's button and taps the video, as a user does to bring up the controls. */
    private static void goFullScreenAndTap(VideoDetailActivity page) {
        assertTrue(page.videoController.mainControl.getBtnFullScreen().performClick());
        View video = page.binding.videoContainer;
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
    }

    /** Opens show 201 (S2.E1 plays), then picks Season 1 and, in the Episodes panel, episode 2, until it plays. */
    private VideoDetailActivity playSeasonOneEpisodeTwo() throws Exception {
        phoneLoggedIn();
        VideoDetailActivity page = openPage(201, 3);
        VideoDetailPresenter presenter = page.videoController;
        assertTrue(until(30000, 10, () -> page.playUrl != null && page.binding.llSeason.isShown()
                && presenter.videoView.getPlaybackState() == BasePlayerView.STATE_PLAYING));

        assertTrue(page.binding.llSeason.performClick());
        View seasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(seasons.findViewById(R.id.recycler_view), 0);
        assertEquals(page.getString(R.string.season) + " 1", page.binding.tvSeason.getText().toString());

        assertTrue(page.binding.llEpisodes.performClick());
        RecyclerView grid = presenter.episodePopup.getContentView().findViewById(R.id.episode_grid);
        assertTrue(row(grid, 1).findViewById(R.id.card).performClick());
        assertFalse(presenter.episodePopup.isShowing());
        assertTrue(until(30000, 10, () -> presenter.currentEpisode.getVideoId() == 2012
                && page.playUrl.endsWith("id=play-2012")
                && presenter.videoView.getPlaybackState() == BasePlayerView.STATE_PLAYING));
        return page;
    }
}
