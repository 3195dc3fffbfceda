/*
 * Tests IptvPlaylistManager's import rules directly, without any screen. Each test hands a URL or
 * file path to parseFromUrl or parseWithAuth with an Outcome listener and waits on its latch for
 * the first callback. It then reads the stored channels back through getChannelList or
 * countChannels. A local HTTP server provides a panel that checks credentials, reused by
 * AuthConfirmListenerTest, and a path that always answers 404.
 */
package app.iptv2;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.iptv.IptvAuthType;
import xyz.dortavo.api.database.record.RecordRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** Playlist import rules: what each playlist form becomes in the store, and how fetch failures are reported. */
@RunWith(RobolectricTestRunner.class)
public class IptvPlaylistManagerTest {
    private HttpServer http;
    private String base;
    private IptvPlaylistManager manager;

    /** An Xtream-style panel at /get.php: its two-film playlist only for user ann with password s3cret. */
    public static void xtreamPanel(HttpServer http) {
        http.createContext("/get.php", ex -> {
            // String.valueOf turns a missing query into the text "null", so the contains checks
            // need no null test.
            String q = String.valueOf(ex.getRequestURI().getQuery());
            // Substring matching means parameter order and extra parameters do not matter; if
            // either credential is missing, the answer is 401.
            if (!q.contains("username=ann") || !q.contains("password=s3cret")) {
                ex.sendResponseHeaders(401, -1);
                ex.close();
                return;
            }
            // Two entries, both in the Movies group, so a parse that succeeds yields a count of 2.
            byte[] body = ("#EXTM3U\n#EXTINF:-1 group-title=\"Movies\",Film A\nhttp://127.0.0.1/a.ts\n"
                    + "#EXTINF:-1 group-title=\"Movies\",Film B\nhttp://127.0.0.1/b.ts\n").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        Application app = plainPreferences();
        RecordRepository.getInstance().initDatabase(app);
        manager = IptvPlaylistManager.getInstance();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        xtreamPanel(http);
        http.createContext("/gone.m3u", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /** Records what a parse reports. */
    static final class Outcome implements IptvParseListener {
        /**
         * A latch of one: the first callback of any kind releases await, and later callbacks are
         * not waited for.
         */
        final CountDownLatch done = new CountDownLatch(1);
        ServerEntity server;
        /**
         * -1 means onParseCompleted never ran.
         */
        int count = -1;
        String failure;
        String authUrl;

        /**
         * Progress reports are ignored and do not release the latch.
         */
        public void onParseProgress(String name, int progress) { }
        public void onParseCompleted(ServerEntity serverEntity, int count) { server = serverEntity; this.count = count; done.countDown(); }
        public void onParseFailed(String message) { failure = message; done.countDown(); }
        public void onAuthRequired(Integer serverId, String name, String url) { authUrl = url; done.countDown(); }

        Outcome await() throws InterruptedException {
            // Waits up to 15 seconds and fails with "no parse outcome" if no callback arrives.
            assertTrue("no parse outcome", done.await(15, TimeUnit.SECONDS));
            return this;
        }
    }

    /** Imports content as the app imports a picked file: written under the given name and parsed from its path. */
    private ServerEntity parse(Integer serverId, String fileName, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        Outcome outcome = new Outcome();
        // The server name "rules" passed here becomes the channel name in the single-stream case
        // below.
        manager.parseFromUrl(serverId, "rules", file.getPath(), outcome);
        assertNull(outcome.await().failure);
        return outcome.server;
    }

    private Map<String, IptvEntity> channelsByName(ServerEntity server) {
        Map<String, IptvEntity> out = new HashMap<>();
        // Keyed by channel name, so channels with the same name collapse into the last one read.
        for (IptvEntity e : manager.getChannelList(server.getId())) out.put(e.getName(), e);
        return out;
    }

    @Test
    public void m3uEntriesTakeTheirGroupLogoAndPlayerHeaders() throws Exception {
        // Expected rows: Cartoons, Docs and Songs. "No stream" has no URL line before the next
        // #EXTINF, so it is dropped and the count is 3.
        String m3u = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-name=\"A,B\" tvg-logo=\"http://l/1.png\" Group-Title=\"Kids\",Cartoons\n"
                + "http://127.0.0.1/kids.m3u8\n"
                + "#EXTINF:-1,Docs\n"
                + "#EXTGRP:Learning\n"
                + "#EXTVLCOPT:http-referrer=http://ref.example/\n"
                + "#EXTVLCOPT:http-user-agent=Box/1.0\n"
                + "http://127.0.0.1/docs.m3u8\n"
                + "#EXTINF:-1 group-title=\"Kids\",No stream\n"
                + "#EXTINF:-1 group-title=\"Kids\",Songs\n"
                + "http://127.0.0.1/songs.m3u8\n";
        ServerEntity server = parse(null, "rules1.m3u", m3u);
        assertNotNull(server);
        Map<String, IptvEntity> channels = channelsByName(server);
        assertEquals(channels.keySet().toString(), 3, channels.size());

        IptvEntity cartoons = channels.get("Cartoons");
        assertEquals("Kids", cartoons.getGroupTitle());
        assertEquals("http://l/1.png", cartoons.getLogo());
        // The comma inside the quoted tvg-name stays part of the value, so the title is still read
        // as Cartoons and "A,B" lands in extra.
        assertEquals("A,B", cartoons.getExtra());

        IptvEntity docs = channels.get("Docs");
        assertEquals("Learning", docs.getGroupTitle());
        String url = docs.getUrl();
        // Player headers follow a "|" after the stream URL as URL-encoded pairs. For example,
        // http-user-agent Box/1.0 becomes User-Agent=Box%2F1.0, and http-referrer becomes Referer.
        assertTrue(url, url.startsWith("http://127.0.0.1/docs.m3u8|"));
        assertTrue(url, url.contains("Referer=http%3A%2F%2Fref.example%2F"));
        assertTrue(url, url.contains("User-Agent=Box%2F1.0"));
    }

    @Test
    public void otherPlaylistFormsAreStoredByTheirOwnRules() throws Exception {
        // A .txt list: "title,#genre#" opens a group, "name,url" lines are channels.
        ServerEntity txt = parse(null, "rules2.txt", "News,#genre#\nOne,http://127.0.0.1/1.m3u8\nTwo,http://127.0.0.1/2.m3u8\n");
        Map<String, IptvEntity> txtChannels = channelsByName(txt);
        assertEquals(2, txtChannels.size());
        // Two gets its group from the nearest "#genre#" line above it.
        assertEquals("News", txtChannels.get("Two").getGroupTitle());
        assertEquals("http://127.0.0.1/2.m3u8", txtChannels.get("Two").getUrl());

        // A single stream's media playlist is one channel: the server's name, played from the URL itself.
        ServerEntity hls = parse(null, "rules3.m3u8", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\nseg1.ts\n#EXTINF:6.0,\nseg2.ts\n");
        List<IptvEntity> hlsChannels = manager.getChannelList(hls.getId());
        assertEquals(1, hlsChannels.size());
        assertEquals("rules", hlsChannels.get(0).getName());
        assertTrue(hlsChannels.get(0).getUrl(), hlsChannels.get(0).getUrl().startsWith("file:") && hlsChannels.get(0).getUrl().endsWith("/rules3.m3u8"));

        // Importing the same list again into the same server updates its rows instead of adding copies.
        String m3u = "#EXTM3U\n#EXTINF:-1 group-title=\"G\",X\nhttp://127.0.0.1/x.m3u8\n#EXTINF:-1 group-title=\"G\",Y\nhttp://127.0.0.1/y.m3u8\n";
        ServerEntity first = parse(null, "rules4.m3u", m3u);
        // Passing the first server's id imports into that same server again.
        ServerEntity again = parse(first.getId(), "rules4.m3u", m3u);
        assertEquals(first.getId(), again.getId());
        // Still 2 rows after the second import, not 4.
        assertEquals(2, manager.countChannels(first.getId()));
    }

    @Test
    public void xtreamUserAndPasswordAreSentAndThePanelListIsStored() throws Exception {
        String url = base + "/get.php?type=m3u_plus";
        // Without credentials the panel answers 401, which asks for them.
        Outcome locked = new Outcome();
        manager.parseFromUrl(null, "Panel", url, locked);
        // The auth callback hands back the URL that was refused.
        assertEquals(url, locked.await().authUrl);

        Outcome unlocked = new Outcome();
        // The same URL with a user and password, this time accepted by the panel.
        manager.parseWithAuth(null, "Panel", url,
                new IptvCredentials(IptvAuthType.USERNAME_PASSWORD, "ann", "s3cret"), unlocked);
        unlocked.await();
        assertNull(unlocked.failure);
        assertNotNull(unlocked.server);
        assertEquals(2, unlocked.count);
        List<String> names = new ArrayList<>();
        // Entries are joined as name@group so the name and group are checked together.
        for (IptvEntity e : manager.getChannelList(unlocked.server.getId())) names.add(e.getName() + "@" + e.getGroupTitle());
        assertTrue(names.toString(), names.contains("Film A@Movies") && names.contains("Film B@Movies"));
    }

    @Test
    public void fetchAndFileFailuresAreReported() throws Exception {
        Outcome invalid = new Outcome();
        manager.parseFromUrl(null, "Bad", "not a url", invalid);
        // Text that is neither a URL nor an absolute path is rejected before any fetch.
        assertEquals("Invalid IPTV URL.", invalid.await().failure);

        Outcome gone = new Outcome();
        manager.parseFromUrl(null, "Gone", base + "/gone.m3u", gone);
        // A 404 counts as a fetch failure. String.valueOf keeps the assertion message readable if
        // the failure is null.
        assertTrue(String.valueOf(gone.await().failure), gone.failure.startsWith("Failed to fetch IPTV data: "));

        Outcome missing = new Outcome();
        manager.parseFromUrl(null, "Missing", "/no/such/list.m3u", missing);
        // An absolute path is treated as a file, so a path that does not exist gets the file
        // message instead.
        assertEquals("File does not exist.", missing.await().failure);

        // A local file is read and parsed like a fetched one.
        File file = File.createTempFile("list", ".m3u");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#EXTM3U\n#EXTINF:-1 group-title=\"F\",File A\nhttp://127.0.0.1/fa.m3u8\n#EXTINF:-1 group-title=\"F\",File B\nhttp://127.0.0.1/fb.m3u8\n"
                    .getBytes(StandardCharsets.UTF_8));
        }
        Outcome local = new Outcome();
        manager.parseFromUrl(null, "Local", file.getPath(), local);
        assertEquals(2, local.await().count);
        assertEquals(2, manager.countChannels(local.server.getId()));
        file.delete();
    }
}
