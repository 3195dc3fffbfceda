package xyz.dortavo.download;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;
import xyz.zenvevik.app.mobile.MobileMainActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.stopDownloads;

/**
 * A movie's download, started from the phone video page's Download row: its default source goes through the SDK's
 * download URL to the server stand-in, the file lands in storage and the task is listed with its state.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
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
        stopDownloads(manager);
    }

    /** The phone page's Download row, on a movie the stand-in serves. */
    private DownloadFile download(int videoId, int subtitles) {
        VideoDetailActivityTest.downloadFromPage(videoId);
        await(15000, () -> task(videoId) != null && task(videoId).getStatus() >= DownloadStatus.COMPLETE
                && new File(task(videoId).getFilePath()).getParentFile().listFiles(f -> f.getName().endsWith(".srt") && f.length() > 0).length == subtitles);
        return task(videoId);
    }

    /** The phone's download list, as its Flutter side's getDownloadList call receives it. */
    private static JSONArray downloadList() throws Exception {
        String[] answer = new String[1];
        Robolectric.buildActivity(MobileMainActivity.class).setup().get().getFlutterEngine().getDartExecutor()
                .invokeMethod("common", "getDownloadList", null, new MethodChannel.Result() {
                    public void success(Object result) {
                        answer[0] = (String) result;
                    }

                    public void error(String code, String message, Object details) {
                    }

                    public void notImplemented() {
                    }
                });
        return new JSONArray(new JSONObject(answer[0]).getString("data"));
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
        JSONArray listed = downloadList();
        assertEquals(1, listed.length());
        assertEquals(101, listed.getJSONObject(0).getInt("videoId"));
        assertEquals(DownloadStatus.COMPLETE, listed.getJSONObject(0).getInt("status"));
        assertEquals(100, listed.getJSONObject(0).getInt("progress"));
    }

    @Test
    public void deletingOneDownloadRemovesItsFilesAndRowOnly() throws Exception {
        DownloadFile first = download(101, 2);
        DownloadFile second = download(103, 2);

        File folder = new File(first.getFilePath()).getParentFile();
        manager.deleteDownloadTask(first.getId());
        // The row and the folder go on the manager's own threads, so the test waits for both.
        await(15000, () -> BehindGuards.downloadTasks(manager).size() == 1 && !folder.exists());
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
