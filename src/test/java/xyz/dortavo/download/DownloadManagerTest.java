package xyz.dortavo.download;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopDownloads;

/**
 * A movie's download, as the phone detail screen starts it: its default source goes through the SDK's download URL
 * to the server stand-in, the file lands in storage and the task is listed with its state.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        stopDownloads(manager);
    }

    /** Step 6 of the detail screen's download button, on the movie the stand-in serves. */
    private DownloadFile download(int videoId, int subtitles) throws Exception {
        VideoDetailPresenter presenter = new VideoDetailPresenter();
        presenter.activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        CompletableFuture<VideoInfoEntity> info = CompletableFuture.supplyAsync(() -> presenter.fetchVideoInfo(videoId, 2));
        await(15000, info::isDone);
        presenter.videoInfo = info.get();
        new Thread(new VideoDetailTask(presenter, 6)).start();
        await(15000, () -> task(videoId) != null && task(videoId).getStatus() >= DownloadStatus.COMPLETE
                && new File(task(videoId).getFilePath()).getParentFile().listFiles(f -> f.getName().endsWith(".srt") && f.length() > 0).length == subtitles);
        return task(videoId);
    }

    /** The task as the download list shows it (queryDownloadTask syncs it with the helper's records). */
    private DownloadFile task(int videoId) {
        for (DownloadFile task : manager.queryDownloadTask(false)) {
            if (task.getVideoId() == videoId) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void movieDownloadRunsToCompleteAndIsListed() throws Exception {
        DownloadFile task = download(101, 2);

        assertEquals(DownloadStatus.COMPLETE, (int) task.getStatus());
        File file = new File(task.getFilePath());
        assertTrue(file.getPath(), file.getPath().endsWith("/video/Harbour Lights/Harbour Lights.mp4"));
        assertTrue(file.length() > 1000);
        // The movie's subtitles are fetched beside it.
        assertTrue(new File(file.getParent(), "en.srt").length() > 0);
        assertTrue(new File(file.getParent(), "es.srt").length() > 0);
        List<DownloadFile> listed = manager.queryDownloadTask(false);
        assertEquals(1, listed.size());
        assertEquals(101, (int) listed.get(0).getVideoId());
        assertEquals(DownloadStatus.COMPLETE, (int) listed.get(0).getStatus());
        assertEquals(100, (int) listed.get(0).getProgress());
    }

    @Test
    public void deletingOneDownloadRemovesItsFilesAndRowOnly() throws Exception {
        DownloadFile first = download(101, 2);
        DownloadFile second = download(103, 2);

        File folder = new File(first.getFilePath()).getParentFile();
        manager.deleteDownloadTask(first.getId());
        await(15000, () -> manager.queryDownloadTask(false).size() == 1);
        assertFalse(folder.exists());
        assertEquals(103, (int) manager.queryDownloadTask(false).get(0).getVideoId());
        assertTrue(new File(second.getFilePath()).exists());
    }

    @Test
    public void downloadFailsWhenTheServerCannotBeReachedAndIsPausedAtTheNextStart() throws Exception {
        String url = System.getProperty("stub.server.url");
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            manager.startDownload(102, 2, "Cold Equations", "/b.jpg", null, "/p.jpg", null, "91", "play-102", null, "Cold Equations", "");
            await(15000, () -> task(102) != null && task(102).getStatus() == DownloadStatus.FAIL);
        } finally {
            System.setProperty("stub.server.url", url);
        }

        List<DownloadFile> atStart = manager.queryDownloadTask(true);
        assertEquals(DownloadStatus.PAUSE, (int) atStart.get(0).getStatus());
    }
}
