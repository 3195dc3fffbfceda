package xyz.zenvevik.feature.vod.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.recyclerview.widget.RecyclerView;

import stubserver.StubServer;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.PreloadManager;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.subscription.SubscriptionActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.until;
import static org.drive_hunter.BehindGuards.untilStepwise;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.freeStorage;

/**
 * Play on a TV: the details page's play button, behind the login and the plan check, opens the
 * player, which asks the SDK stand-in for the source's URL, plays it and saves the playback record
 * on leaving; an unpaid plan opens the subscription screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class PlayerActivityTest {

    @Before
    public void startAsATv() throws Exception {
        // The app's watchdog thread sleeps through SystemClock, which would move the player's clock.
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        AppState.getInstance().enabled = true;
        AppState.getInstance().firstLaunch = false;
    }

    @After
    public void restore() {
        StubServer.clearPlan();
        AppState.getInstance().setCheckResult(null);
        AppState.getInstance().enabled = false;
        AppState.getInstance().firstLaunch = true;
        PreferenceStore.getInstance().remove("sp_is_login_new");
        PreferenceStore.getInstance().remove("sp_token");
        PreferenceStore.getInstance().remove("sp_language");
    }

    /** Logged in on this device and with the plan checked, the film's details page. */
    static VodInfoActivity filmPageLoggedIn() throws InterruptedException {
        new LoginViewModel().quickLogin(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(until(30000, 10, AppState::isLoggedIn));
        return filmPage(101);
    }

    /** With the plan checked, a film's details page. */
    static VodInfoActivity filmPage(int videoId) throws InterruptedException {
        RemoteApiHelper.getInstance().checkAppUpdate();
        assertTrue(until(30000, 10, () -> AppState.getInstance().getCheckResult() != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodInfoActivity.class)
                .putExtra("videoId", videoId).putExtra("sourceType", 2);
        VodInfoActivity info = Robolectric.buildActivity(VodInfoActivity.class, intent).setup().get();
        assertTrue(until(30000, 10, () -> info.videoInfo != null && info.lastUrl != null));
        // The page preloads its source in the background before anyone presses play.
        assertTrue(until(30000, 10, () -> PreloadManager.getInstance().getFinalUrl().contains("id=play-" + videoId)));
        return info;
    }

    /** A paid plan: film 101's page, then play. */
    static ActivityController<PlayerActivity> playFilm() throws InterruptedException {
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 3600, "Premium");
        freeStorage();
        return play(filmPageLoggedIn());
    }

    /** The page's play button opens the player, which plays the SDK's URL. */
    static ActivityController<PlayerActivity> play(VodInfoActivity info) throws InterruptedException {
        info.binding.tvEpisodeMore.performClick();
        assertTrue(until(30000, 10, () -> shadowOf(info).peekNextStartedActivityForResult() != null));
        Intent play = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        PlayerActivity player = screen.get();
        // The film's details reach the player's controller, rendering starts and the position
        // moves; the viewer then pauses with the centre button.
        assertTrue(untilStepwise(30000, () -> player.playerController.videoInfo != null && player.isPlayerReady
                && player.player.getCurrentPosition() > 0));
        assertEquals(BasePlayerView.STATE_PLAYING, player.player.getPlaybackState());
        player.binding.playCenterBtn.performClick();
        assertEquals(BasePlayerView.STATE_PAUSED, player.player.getPlaybackState());
        return screen;
    }

    /** Leaving the player as the back key does, then closing the screen. */
    static void leave(ActivityController<PlayerActivity> screen) {
        screen.get().exitPlayer(true);
        screen.pause().stop().destroy();
    }

    @Test
    public void playsTheFilmsSourceAndSavesWhereItStopped() throws Exception {
        ActivityController<PlayerActivity> screen = playFilm();
        PlayerActivity player = screen.get();
        assertTrue(player.playUrl.contains("/media/video.wav?id=play-101"));
        int duration = player.player.getDuration();
        assertTrue(duration > 0);

        leave(screen);
        // The record is saved on the repository's executor; it is read off the main thread.
        AtomicReference<RecordEntity> record = new AtomicReference<>();
        assertTrue(until(30000, 10, () -> {
            Thread read = new Thread(() -> record.set(RecordRepository.getInstance().getRecordByVideo(101)));
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                return false;
            }
            return record.get() != null;
        }));
        assertEquals("Harbour Lights", record.get().getTitle());
        assertTrue(record.get().getPlayTime() > 0);
        assertEquals(duration, record.get().getTotalTime().intValue());
    }

    /**
     * The app starts again, the user still signed in: the start task hands the stored token to the SDK
     * and removes it; the next film's page still gets its source, and its play button plays it.
     */
    @Test
    public void playsAFilmAfterTheAppStartsAgain() throws Exception {
        leave(playFilm());
        BehindGuards.startAgain();
        assertEquals("", PreferenceStore.getInstance().getString("sp_token", ""));

        VodInfoActivity info = filmPage(102);
        assertEquals(1, AppState.getInstance().getCheckResult().getIsPremium().intValue());
        ActivityController<PlayerActivity> screen = play(info);
        assertTrue(screen.get().playUrl.contains("/media/video.wav?id=play-102"));
        leave(screen);
    }

    /** On the TV, the subtitle button opens the subtitle dialog; a language row picked there is the track shown. */
    @Test
    public void theSubtitleDialogPicksALanguage() throws Exception {
        ActivityController<PlayerActivity> screen = playFilm();
        PlayerActivity player = screen.get();
        assertTrue(untilStepwise(30000, () -> player.playerManager != null && player.playerManager.isReady()
                && player.playerManager.getTitles().size() > 1));
        int last = player.playerManager.getTitles().size() - 1;
        assertTrue(last > 0);
        player.playerController.seekView.getBtnSubtitle().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView languages = dialog.findViewById(org.drive_hunter.R.id.rv_subtitle_languages);
        BehindGuards.clickRow(languages, last);
        assertFalse(dialog.isShowing());
        assertEquals(last, player.playerManager.selectedIndex);
        leave(screen);
    }

    /** The paused film's controls stay up; resumed from their play button, they hide after five seconds. */
    @Test
    public void theControlsHideAfterFiveSecondsOfPlay() throws Exception {
        ActivityController<PlayerActivity> screen = playFilm();
        PlayerActivity player = screen.get();
        assertEquals(View.VISIBLE, player.binding.controller.getVisibility());
        player.playerController.seekView.getBtnPlay().performClick();
        assertEquals(BasePlayerView.STATE_PLAYING, player.player.getPlaybackState());
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, player.binding.controller.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.binding.controller.getVisibility());
        leave(screen);
    }

    /**
     * A TV set to Spanish (as the settings' language picker stores it) runs the audio survey's
     * monitor while a film plays: it ticks each second until the viewer leaves.
     */
    @Test
    public void theSpanishAudioSurveyMonitorTicksWhileAFilmPlays() throws Exception {
        PreferenceStore.getInstance().putString("sp_language", "es-ES");
        ActivityController<PlayerActivity> screen = playFilm();
        PlayerActivity player = screen.get();
        assertTrue(player.playbackReporter.enabled);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(player.mainHandler.hasCallbacks(player.updateSubtitleTask));
        leave(screen);
        assertFalse(player.mainHandler.hasCallbacks(player.updateSubtitleTask));
    }

    /**
     * On a Spanish TV, once the film's Spanish track has played the tracker's time, the film pauses
     * and the audio survey asks its question with its three answers and its close control; the Spain
     * row sends that answer for the film's track to the server, thanks the viewer and play goes on.
     */
    @Test
    public void theSpanishAudioSurveySendsTheAnswerPicked() throws Exception {
        PreferenceStore.getInstance().putString("sp_language", "es-ES");
        ActivityController<PlayerActivity> screen = playFilm();
        PlayerActivity player = screen.get();
        player.playerController.seekView.getBtnPlay().performClick();
        assertEquals(BasePlayerView.STATE_PLAYING, player.player.getPlaybackState());
        // What the tracker calls at its end.
        player.playbackReporter.listener.onEvent();
        assertEquals(BasePlayerView.STATE_PAUSED, player.player.getPlaybackState());
        Dialog survey = ShadowDialog.getLatestDialog();
        assertTrue(survey.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        View window = survey.getWindow().getDecorView();
        assertEquals(player.getString(R.string.nf_spanish_audio_survey_title),
                ((TextView) window.findViewById(R.id.survey_title)).getText().toString());
        assertEquals(player.getString(R.string.nf_spanish_audio_survey_latin_america),
                ((TextView) window.findViewById(R.id.option_latin_america)).getText().toString());
        assertEquals(player.getString(R.string.nf_spanish_audio_survey_unknown),
                ((TextView) window.findViewById(R.id.option_unknown)).getText().toString());
        View close = window.findViewById(R.id.iv_close);
        assertTrue(close.isShown() && close.getWidth() > 0);
        TextView spain = window.findViewById(R.id.option_spain);
        assertEquals(player.getString(R.string.nf_spanish_audio_survey_spain), spain.getText().toString());
        assertTrue(spain.isShown() && spain.getHeight() > 0);

        spain.performClick();
        assertFalse(survey.isShowing());
        assertTrue(until(30000, 10, () -> !StubServer.audioAnswers().isEmpty()));
        Map<String, String> answer = StubServer.audioAnswers().get(0);
        assertEquals("es-ES", answer.get("lang"));
        assertEquals("101", answer.get("video_id"));
        assertEquals("0", answer.get("audio_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player.getString(R.string.nf_spanish_audio_survey_thanks),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(BasePlayerView.STATE_PLAYING, player.player.getPlaybackState());
        leave(screen);
    }

    @Test
    public void theGuardsInFrontOfThePlayer() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Under 20 MB free: the storage prompt, nothing opens.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 1, 1);
        assertFalse(PlayerActivity.checkAndPlay(101, -1, 0, 1, screen, null, "play-101", null, null));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Logged out: the login screen, for the result the caller waits for.
        freeStorage();
        assertFalse(PlayerActivity.checkAndPlay(101, -1, 0, 1, screen, null, "play-101", null, null));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);
        // Logged in with an unpaid plan: a TV opens the subscription screen.
        new LoginViewModel().quickLogin(screen);
        assertTrue(until(30000, 10, AppState::isLoggedIn));
        RemoteApiHelper.getInstance().checkAppUpdate();
        assertTrue(until(30000, 10, () -> AppState.getInstance().getCheckResult() != null));
        assertFalse(PlayerActivity.checkAndPlay(101, -1, 0, 1, screen, null, "play-101", null, null));
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The player itself is never asked for.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
