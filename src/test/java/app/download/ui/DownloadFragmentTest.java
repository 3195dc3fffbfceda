/*
 * Robolectric tests of the download list on the tablet layout. setUp selects the tablet device
 * type, opens the record database and starts a download manager; tearDown stops that manager and
 * restores the default device type, because ViewRuntime and the manager are shared across tests.
 * Each test queues downloads against the stub server, waits until complete() counts them as
 * finished, hosts DownloadFragment in a bare AppCompatActivity and drives its rows with clicks.
 * Downloads and the fragment's loading both finish asynchronously, so the waits use await with a
 * fifteen-second limit.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import app.ui.binding.FragmentDownloadBinding;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadStatus;
import xyz.dortavo.view.ViewRuntime;
import xyz.zenvevik.feature.download.DownloadItemActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopDownloads;

/**
 * The tablet's download list (HomeActivity's menu_download): a movie alone, a series' episodes in one group;
 * a group opens its episodes, a long press removes a download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Only the second flag is set here, giving the tablet layout; tearDown sets the fourth
        // flag instead, which is the state other tests expect.
        ViewRuntime.setDeviceType(false, true, false, false, false);
        // SplashTask opens the record database once its guards pass.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // A new manager per test, stopped in tearDown, keeps one test's tasks out of the next
        // test's counts.
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        stopDownloads(manager);
        ViewRuntime.setDeviceType(false, false, false, true, false);
    }

    @Test
    public void downloadsAreListedPerTitleAndOneIsRemoved() throws Exception {
        // The movie passes null for the episode id and the series title, so it is listed alone.
        manager.startDownload(101, 2, "/v/101.jpg", "/b/101.jpg", null, "Drama", 2021, "104", "play-101", null, "Harbour Lights", "");
        // Both episodes share video id 201 and source type 3, which is why they end up in one
        // group and one row.
        manager.startDownload(201, 3, "/v/201.jpg", "/b/201.jpg", 2011, "Drama", 2020, "45", "play-2011", "Night Shift Station", "First Call", "");
        manager.startDownload(201, 3, "/v/201.jpg", "/b/201.jpg", 2012, "Drama", 2020, "44", "play-2012", "Night Shift Station", "Crossing", "");
        // Waits until all three tasks report COMPLETE, since the fragment lists only what the
        // manager has stored.
        await(15000, () -> complete() == 3);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadFragment fragment = new DownloadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentDownloadBinding binding = (FragmentDownloadBinding) fragment.binding;
        // The view's load and onResume's run one after the other on the fragment's thread: wait for both.
        fragment.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three downloads give two rows: the movie by itself and the two episodes of 201 as one
        // group.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals(View.GONE, binding.noContent.getVisibility());
        // The test does not rely on the order of the groups. It picks the series index by checking
        // whether the first file of group 0 has source type 3, so series is 0 or 1 and the movie
        // is 1 - series.
        int series = ((DownloadFile) ((java.util.List) fragment.groupedFiles.get(0)).get(0)).getSourceType() == 3 ? 0 : 1;
        assertEquals(2, ((java.util.List) fragment.groupedFiles.get(series)).size());

        // The series' row opens its episodes.
        RecyclerView list = layOut(binding.rvAll);
        list.findViewHolderForAdapterPosition(series).itemView.performClick();
        Intent episodes = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadItemActivity.class.getName(), episodes.getComponent().getClassName());
        // The episodes screen receives the series' video id, 201, and not an episode id.
        assertEquals(201, episodes.getIntExtra("id", 0));

        // A long press on the movie asks to remove it; confirming removes it from the list and the manager.
        int movie = 1 - series;
        layOut(list).findViewHolderForAdapterPosition(movie).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // assertTrue makes sure a view with the confirm text was actually found and clicked, so
        // the removal below is not skipped silently.
        assertTrue(clickText(dialog.getWindow().getDecorView(), activity.getString(xyz.dortavo.view.R.string.confirm)));
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter drops the row at once, while the manager removes its task in the background,
        // hence the await on the task count below.
        assertEquals(1, fragment.adapter.getItemCount());
        await(15000, () -> BehindGuards.downloadTasks(manager).size() == 2);
        // Both remaining tasks must be episodes of 201, which proves it was the movie that was
        // removed.
        for (DownloadFile left : manager.queryDownloadTask(false)) {
            assertEquals(201, (int) left.getVideoId());
        }
    }

    @Test
    public void finishedMoviePlaysFromItsFile() {
        manager.startDownload(101, 2, "/v/101.jpg", "/b/101.jpg", null, "Drama", 2021, "104", "play-101", null, "Harbour Lights", "");
        await(15000, () -> complete() == 1);
        // The finished task is read before the fragment opens so that its file path can be
        // compared with the player intent.
        DownloadFile movie = manager.queryDownloadTask(false).get(0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadFragment fragment = new DownloadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment loads its list on its own executor, so the test waits for the row to appear
        // instead of asserting straight after commitNow.
        await(15000, () -> fragment.adapter.getItemCount() == 1);

        layOut(((FragmentDownloadBinding) fragment.binding).rvAll).findViewHolderForAdapterPosition(0).itemView.performClick();
        // peekNextStartedActivity leaves the intent in place while polling, and
        // getNextStartedActivity then takes it.
        await(15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("local", false));
        assertEquals(101, play.getIntExtra("id", 0));
        // A finished download is played from its local file, so the url extra carries the stored
        // file path rather than a server link.
        assertEquals(movie.getFilePath(), play.getStringExtra("url"));
    }

    private int complete() {
        // Only COMPLETE counts; tasks that are queued, running or failed keep the result below the
        // awaited total.
        int done = 0;
        for (DownloadFile task : BehindGuards.downloadTasks(manager)) {
            if (task.getStatus() == DownloadStatus.COMPLETE) {
                done++;
            }
        }
        return done;
    }
}
