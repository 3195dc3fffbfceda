/*
 * Checks that a download finished through the presenter's download step plays from its file. The
 * setup passes the splash guards, opens the play records database and starts the download manager;
 * teardown stops it. The test builds a presenter on a bare activity, fetches film 101's info off
 * the main thread, and runs the download task's step 6 on a thread of its own. It then waits until
 * the manager's task for 101 completes. Finally it opens the page with isFromDownload and expects
 * its source path to be the downloaded file.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CompletableFuture;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.downloadTasks;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopDownloads;

/**
 * The phone video page opened from the downloads (play_mobile with isFromDownload): a finished
 * download plays from its file, without asking the server for a source.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailPresenterTest {
    /**
     * Started in setUp, read by task(), and stopped in tearDown.
     */
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // The play records' database, as SplashTask opens it.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        stopDownloads(manager);
    }

    @Test
    public void aFinishedDownloadPlaysFromItsFile() throws Exception {
        // The movie downloaded as the page's download button does it (step 6).
        VideoDetailPresenter downloader = new VideoDetailPresenter();
        // The presenter's fetch and download steps run against this activity, which has not been
        // set up.
        downloader.activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // supplyAsync runs the fetch on the common pool, off the looper thread, and await polls
        // until it is done.
        CompletableFuture<Object> info = CompletableFuture.supplyAsync(() -> downloader.fetchVideoInfo(101, 2));
        await(15000, info::isDone);
        downloader.videoInfo = (xyz.dortavo.api.entity.VideoInfoEntity) info.get();
        new Thread(new VideoDetailTask(downloader, 6)).start();
        // task() stays null until the manager holds a task for video 101.
        await(15000, () -> task() != null && task().getStatus() == DownloadStatus.COMPLETE);
        String file = task().getFilePath();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("id", 101).putExtra("sourceType", 2).putExtra("isFromDownload", true);
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, open);
        // Each lifecycle step is driven by hand, so finally can pause, stop and destroy the page
        // even when an assertion fails.
        VideoDetailActivity page = screen.create().start().postCreate(null).resume().get();
        try {
            await(15000, () -> page.playUrl != null);
            assertFalse(page.isFinishing());
            assertEquals(file, page.sourcePath);
            assertNotNull(page.playbackScheduler);
            assertNotNull(page.subtitleManager);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Returns the first manager task for video 101, or null when there is none yet.
     */
    private DownloadFile task() {
        for (DownloadFile task : downloadTasks(manager)) {
            if (task.getVideoId() == 101) {
                return task;
            }
        }
        return null;
    }
}
