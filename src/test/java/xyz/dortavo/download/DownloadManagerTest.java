package xyz.dortavo.download;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file is fetched from a local server into storage, and the task is listed as complete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final byte[] content = new byte[300_000];
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Arrays.fill(content, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            try {
                // Some latency, as over a network: the task is stored before the bytes arrive.
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadRunsToCompleteAndIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance();
        manager.init(app, "xyz.zenvevik.app.SplashActivity");
        manager.queryDownloadTask(false);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";

        manager.startDownload(11, 1, "Title", "/backdrop.jpg", null, "/pic.jpg", 95, "95", url, null, "movie11", "");

        DownloadFile task = null;
        for (int i = 0; i < 200 && (task == null || task.getStatus() != DownloadStatus.COMPLETE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            task = manager.downloadTaskList.isEmpty() ? null : manager.downloadTaskList.get(0);
        }
        assertEquals(DownloadStatus.COMPLETE, (int) task.getStatus());
        File file = new File(task.getFilePath());
        assertEquals(content.length, file.length());
        assertTrue(file.getPath().endsWith("/video/movie11/movie11.mp4"));

        List<DownloadFile> listed = manager.queryDownloadTask(false);
        assertEquals(1, listed.size());
        assertEquals(DownloadStatus.COMPLETE, (int) listed.get(0).getStatus());
        assertEquals(100, (int) listed.get(0).getProgress());
    }
}
