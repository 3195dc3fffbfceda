/*
 * Robolectric tests that drive the TV/pad details screen against the app's stub server. Each test
 * first passes the splash guards and saves the stored dislike list. Afterwards the list is
 * restored and the login keys are removed, so one test's state does not carry into the next.
 * open() starts the screen for a video id and source type, and returns only once videoInfo has
 * loaded. episodes() turns the loaded episode entries into comparable ids. The film test goes from
 * the details to the person page, then the favourite, then a confirmed dislike. The series test
 * switches seasons. The pad test downloads a season and reads the result back in the download list
 * screen.
 */
package xyz.zenvevik.feature.vod.info;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.DownloadItemBinding;
import stubserver.StubServer;

import ui.FavoriteStore;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadStatus;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.download.DownloadItemActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.row;
import static org.drive_hunter.BehindGuards.downloadTasks;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopDownloads;
import static org.drive_hunter.BehindGuards.until;
import static xyz.zenvevik.feature.live.tv.LiveActivityTest.paidSignUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The TV/pad details page of a film or a series: its data, cast, favourite, dislike, seasons, a pad's episode downloads. */
@RunWith(RobolectricTestRunner.class)
public class VodInfoActivityTest {
    /**
     * The dislike list as stored before the test; the film test's confirmed dislike adds 101,
     * which would stay for later tests without it.
     */
    private ArrayList<Integer> dislikesBefore;

    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enterThroughSplash();
        // Read after the splash is passed, so the saved list is the one the app starts every test
        // with.
        dislikesBefore = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
    }

    @After
    public void logOut() {
        PreferenceStore.getInstance().putList("sp_dislike_list", dislikesBefore);
        // Removes the login keys that quickLogin or paidSignUp may have written, so the next test
        // starts signed out.
        PreferenceStore.getInstance().remove("sp_is_login_new");
        PreferenceStore.getInstance().remove("sp_token");
    }

    /**
     * setup() runs create, start and resume. waitFor then polls until videoInfo is set, and the
     * assertion fails if it never arrives, so every caller receives a loaded page. Tests pass 2
     * for a film and 3 for a series.
     */
    static VodInfoActivity open(int id, int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodInfoActivity.class)
                .putExtra("videoId", id).putExtra("sourceType", type);
        VodInfoActivity activity = Robolectric.buildActivity(VodInfoActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.videoInfo != null));
        return activity;
    }

    /**
     * Null entries stay null in the result, so a list still holding placeholders never compares
     * equal to real ids; callers wait for a non-null first entry first.
     */
    static List<Integer> episodes(VodInfoActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (Object e : activity.episodeList) {
            ids.add(e == null ? null : ((SeriesEntity) e).getVideoId());
        }
        return ids;
    }

    @Test
    public void filmShowsItsDetailsAndCastAndKeepsAFavouriteAndADislike() throws Exception {
        VodInfoActivity activity = open(101, 2);
        assertEquals("Harbour Lights", activity.binding.tvTitle.getText().toString());
        assertEquals("Ada Marsh, Ben Okafor", activity.binding.tvActors.getText().toString());
        // Creators first, then actors; the film itself is left out of its similar videos.
        assertEquals(3, activity.relatedList.size());
        // Entry 0 is a creator with job Director, which shows the creators-before-actors order
        // among the 3 related entries.
        assertEquals("Director", ((CreditsEntity) activity.relatedList.get(0)).getJob());
        // Similar videos arrive after videoInfo, so they need their own wait.
        assertTrue(waitFor(() -> !activity.previewList.isEmpty()));
        for (Object similar : activity.previewList) {
            assertTrue(((VideoEntity) similar).getVideoId() != 101);
        }

        // A cast card opens the person's page, which lists the person's titles.
        clickRow(activity.binding.rvPerformance, 1);
        // The click only records the intent under Robolectric, so the test builds PersonActivity
        // from it itself.
        Intent person = shadowOf(activity).getNextStartedActivity();
        PersonActivity page = Robolectric.buildActivity(PersonActivity.class, person).setup().get();
        assertEquals("Ada Marsh", page.credits.getName());
        assertTrue(waitFor(() -> !page.items.isEmpty()));
        List<Integer> titles = new ArrayList<>();
        for (VideoEntity v : page.items) {
            titles.add(v.getVideoId());
        }
        // containsAll allows the person's list to hold more titles, in any order.
        assertTrue(titles.containsAll(Arrays.asList(101, 103)));

        // Logged in on this device, the favourite button keeps the film in My List.
        new LoginViewModel().quickLogin(activity);
        // quickLogin finishes asynchronously; the favourite click must wait until AppState reports
        // a login.
        assertTrue(waitFor(AppState::isLoggedIn));
        activity.binding.ivPerformance.performClick();
        assertTrue(waitFor(() -> FavoriteStore.isInList(101)));

        // A confirmed dislike is kept and the page closes.
        activity.binding.tvLiveMore.performClick();
        // The dialog is found through its Confirm text in the latest shown dialog's window.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick();
        assertTrue(waitFor(activity::isFinishing));
        // Saved under the same key that @After restores.
        assertTrue(PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list").contains(101));
    }

    @Test
    public void seriesOpensOnItsLastSeasonAndAnotherSeasonIsPicked() throws Exception {
        VodInfoActivity activity = open(201, 3);
        // Two seasons, with the page opened on the last one, whose only episode is 2021.
        assertEquals(2, activity.liveEpisodeList.size());
        assertTrue(waitFor(() -> !activity.episodeList.isEmpty() && activity.episodeList.get(0) != null));
        assertEquals(Arrays.asList(2021), episodes(activity));

        // Season 1 picked in the season row.
        clickRow(activity.binding.rvRecommend, 0);
        assertTrue(waitFor(() -> activity.episodeList.size() == 2 && activity.episodeList.get(0) != null));
        assertEquals(Arrays.asList(2011, 2012), episodes(activity));
        // The season row's selection moved to index 0, season 1.
        assertEquals(0, activity.liveEpisodeAdapter.selectedPosition);
    }

    @Test
    public void padDownloadOfASeriesOpensItsEpisodePickerAndListsTheEpisodesInMinutes() throws Exception {
        // The paused flag is saved here and restored in finally, even when an assertion fails.
        boolean wasPad = AppState.getInstance().paused;
        AppState.getInstance().paused = true;
        DownloadManager manager = startDownloads();
        freeStorage();
        try {
            paidSignUp("download");
            VodInfoActivity activity = open(201, 3);
            assertTrue(waitFor(() -> activity.binding.ivDownAdd.isShown()));
            activity.binding.ivDownAdd.performClick();
            // A one-element array, because the lambda cannot assign a local; it carries the
            // picker's decor view out of the wait.
            View[] picker = new View[1];
            assertTrue(waitFor(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Earlier dialogs from the run may still be listed, so only a showing one that
                    // contains Download all is taken.
                    if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "Download all") != null) {
                        picker[0] = dialog.getWindow().getDecorView();
                        return true;
                    }
                }
                return false;
            }));

            // A chosen episode's cell shows its mark, and the button counts it.
            RecyclerView grid = picker[0].findViewById(R.id.rv_episode);
            assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
            clickRow(grid, 0);
            // Runs the UI work the click posted, before the cell's mark is checked.
            ShadowLooper.idleMainLooper();
            ImageView mark = row(grid, 0).findViewById(R.id.iv_download);
            assertTrue(mark.isShown() && mark.getDrawable() != null);
            assertEquals("Download selected(1)", ((TextView) picker[0].findViewById(R.id.download_selected)).getText().toString());

            // Download all of season 1: once done, the video's download list shows the first episode's 45 minutes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            assertTrue(clickText(picker[0], "Download all"));
            // Polls every 100 ms for up to 30000 ms, until both season 1 tasks are complete.
            assertTrue(until(30000, 100, () -> {
                List<DownloadFile> tasks = downloadTasks(manager);
                return tasks.size() == 2 && tasks.stream().allMatch(task -> task.getStatus() == DownloadStatus.COMPLETE);
            }));
            Intent list = new Intent(RuntimeEnvironment.getApplication(), DownloadItemActivity.class).putExtra("id", 201);
            DownloadItemActivity items = Robolectric.buildActivity(DownloadItemActivity.class, list).setup().get();
            // The rows are laid out first, then the first episode's duration text is searched for.
            assertTrue(findText(layOut(((DownloadItemBinding) items.binding).downloadList), "45m") != null);
        } finally {
            AppState.getInstance().paused = wasPad;
            // Cleared here together with the download manager's stop, so a failure cannot leave
            // the stub plan or running downloads to later tests.
            StubServer.clearPlan();
            stopDownloads(manager);
        }
    }
}
