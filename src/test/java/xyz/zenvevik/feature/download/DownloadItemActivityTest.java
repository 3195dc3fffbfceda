/*
 * Opens a video's download screen and checks that it lists only that video's tasks and follows
 * their progress. Each test stops the watchdog, enters through the splash, frees storage, signs
 * the phone user in and starts the download manager. The test queues a download of video 101 from
 * the phone's video page, opens the screen with extra "id" 101 and expects one task titled
 * "Harbour Lights", whose progress changes when a DownloadEvent is posted on the default EventBus.
 * With id 103 the list is empty and the no-content view shows. Teardown deletes every task and
 * destroys the manager.
 */
package xyz.zenvevik.feature.download;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ui.binding.DownloadItemBinding;
import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** A video's downloads: the screen lists the tasks of the video it was opened for and follows their progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadItemActivityTest {
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        // The phone's start and its signed-in user, as the video page needs them (the watchdog stopped, as the page's
        // player runs).
        stopWatchdog();
        BehindGuards.enterThroughSplash();
        freeStorage();
        VideoDetailActivityTest.phoneLoggedIn();
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        // Walks a copy of the query's result, so the deletions below cannot disturb the loop.
        for (DownloadFile task : new ArrayList<>(manager.queryDownloadTask(false))) {
            manager.deleteDownloadTask(task.getId());
        }
        // Waits up to 30 s for the queue to empty before the manager is destroyed, so the next
        // test starts with no tasks.
        waitFor(() -> manager.queryDownloadTask(false).isEmpty());
        manager.destroy();
    }

    @Test
    public void listsTheVideosDownloadsAndFollowsThem() throws Exception {
        // The phone page's Download row on the stand-in's movie 101.
        VideoDetailActivityTest.downloadFromPage(101);
        assertTrue(waitFor(() -> !manager.downloadTaskList.isEmpty()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadItemActivity.class).putExtra("id", 101);
        DownloadItemActivity items = Robolectric.buildActivity(DownloadItemActivity.class, open).setup().get();
        // Exactly one row: only video 101 was queued, and teardown clears tasks left by earlier
        // tests.
        assertEquals(1, items.downloadList.size());
        assertEquals("Harbour Lights", ((DownloadItemBinding) items.binding).title.getText().toString());
        DownloadFile row = items.downloadList.get(0);
        EventBus.getDefault().post(new DownloadEvent(row.getId(), 42, 2, 420, 1000));
        // Checked straight after post with no looper idle in between, so the row must take the new
        // progress of 42 during the post call itself.
        assertEquals(42, (int) row.getProgress());

        // Another video has nothing here.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), DownloadItemActivity.class).putExtra("id", 103);
        DownloadItemActivity none = Robolectric.buildActivity(DownloadItemActivity.class, other).setup().get();
        assertTrue(none.downloadList.isEmpty());
        assertEquals(View.VISIBLE, ((DownloadItemBinding) none.binding).noContent.getVisibility());
    }
}
