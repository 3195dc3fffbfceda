/*
 * Runs the TV main screen's IPTV menu against a local HTTP server with three playlist paths: a
 * plain list, one behind Basic authorization and one that always answers 404. Each test opens the
 * menu through an intent extra and fills the add form through the fragment's bindings. It then
 * polls the main looper until the completion panel shows, and checks both the panel text and what
 * IptvPlaylistManager stored.
 */
package app.iptv.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.app.Dialog;
import android.widget.EditText;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.robolectric.shadows.ShadowDialog;

import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** IPTV on the TV: a playlist URL typed into the add form is fetched, parsed into groups and channels and stored. */
@RunWith(RobolectricTestRunner.class)
public class IptvListFragmentTest {
    /**
     * Three channels in two groups, News with two and Sport with one; only the first entry carries
     * name and logo attributes, and the stream URLs themselves are never requested.
     */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"news1\" tvg-logo=\"http://x/n.png\" group-title=\"News\",News One\n"
            + "http://127.0.0.1/s/news1.m3u8\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\n"
            + "http://127.0.0.1/s/news2.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sport\",Sport One\n"
            + "http://127.0.0.1/s/sport1.m3u8\n";
    private HttpServer http;
    /**
     * Authorization header of the latest request to the protected path, or null if none came or it
     * had no header. It is volatile because the server's handler thread writes it and the test
     * thread reads it.
     */
    private volatile String authSeen;
    private String base;
    private ActivityController<MainTvActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        Application app = RuntimeEnvironment.getApplication();
        // Points app state and the preference store at the Robolectric application and at a
        // SharedPreferences file opened in private mode (0).
        AppState.getInstance().context = app;
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        RecordRepository.getInstance().initDatabase(app);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/list.m3u", ex -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length before the body is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // A playlist behind Basic authorization: 401 until the right user and password come.
        http.createContext("/auth.m3u", ex -> {
            authSeen = ex.getRequestHeaders().getFirst("Authorization");
            // The header must equal "Basic " plus the Base64 of user:password. A missing header
            // gives null, which also fails this equals.
            if (!("Basic " + Base64.getEncoder().encodeToString("ann:s3cret".getBytes(StandardCharsets.UTF_8))).equals(authSeen)) {
                // A length of -1 tells HttpServer the response has no body.
                ex.sendResponseHeaders(401, -1);
                ex.close();
                return;
            }
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.createContext("/gone.m3u", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // The activity is taken through pause, stop and destroy only if openIptvMenu built it.
        if (controller != null) controller.pause().stop().destroy();
        http.stop(0);
    }

    /**
     * Waits up to 15 seconds, draining the main looper every 20 ms so UI updates posted by
     * background fetches get applied. The last idle runs pending work even on timeout, and the
     * method returns quietly then, leaving the following asserts to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the IPTV menu of the TV main screen, as the dashboard's IPTV tile does. */
    private IptvListFragment openIptvMenu() {
        // The mainTvMenu extra selects the IPTV menu, and the fragment is then found under the
        // same tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_iptv");
        controller = Robolectric.buildActivity(MainTvActivity.class, intent).setup();
        // Idling lets the fragment transaction commit before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        IptvListFragment fragment = (IptvListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("menu_iptv");
        assertNotNull(fragment);
        return fragment;
    }

    /** Clicks the add row at the end of the server list, types a name and URL into the add form and presses Add. */
    private static void submit(IptvListFragment fragment, String name, String url) {
        // The add row is the last adapter item, so its index is the item count minus one; with no
        // servers it is row 0.
        BehindGuards.clickRow(fragment.listBinding.rvIptvList, fragment.serverAdapter.getItemCount() - 1);
        fragment.searchPanelBinding.nameInput.setText(name);
        fragment.searchPanelBinding.serverUrlInput.setText(url);
        fragment.searchPanelBinding.addButton.performClick();
    }

    /**
     * Matches on root path, that is the URL typed into the form, and returns the first match or
     * null.
     */
    private static ServerEntity storedServer(String url) {
        for (ServerEntity s : IptvPlaylistManager.getInstance().getServerList()) {
            if (url.equals(s.getRootPath())) return s;
        }
        return null;
    }

    @Test
    public void addedPlaylistIsParsedIntoGroupsAndChannelsAndStored() throws Exception {
        IptvListFragment fragment = openIptvMenu();
        String url = base + "/list.m3u";
        submit(fragment, "Home list", url);

        // The count text is awaited too, so the assert does not read it before it is filled.
        idleUntil(() -> fragment.emptyPanelBinding.root.getVisibility() == View.VISIBLE
                && !fragment.emptyPanelBinding.tvChannelCount.getText().toString().isEmpty());
        // "3" is one per #EXTINF entry with a URL in M3U.
        assertEquals("3", fragment.emptyPanelBinding.tvChannelCount.getText().toString());

        ServerEntity stored = storedServer(url);
        assertNotNull(stored);
        assertEquals("Home list", stored.getServerName());
        // The TreeSet sorts and drops duplicates, so News, News, Sport prints as [News, Sport].
        TreeSet<String> groups = new TreeSet<>();
        List<String> names = new ArrayList<>();
        for (IptvEntity c : IptvPlaylistManager.getInstance().getChannelList(stored.getId())) {
            groups.add(c.getGroupTitle());
            names.add(c.getName());
        }
        assertEquals("[News, Sport]", groups.toString());
        assertEquals(3, names.size());
        assertTrue(names.contains("News One") && names.contains("Sport One"));

        // Done slides the completion panel out and the server list, now holding the new row, back in.
        fragment.emptyPanelBinding.tvDone.performClick();
        // Advances the main looper one second so the slide animations end before visibilities are
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, fragment.emptyPanelBinding.root.getVisibility());
        assertEquals(View.GONE, fragment.searchPanelBinding.root.getVisibility());
        assertEquals(View.VISIBLE, fragment.listBinding.root.getVisibility());
        // The new server is expected in row 0 of the list.
        assertNotNull(BehindGuards.findText(BehindGuards.row(fragment.listBinding.rvIptvList, 0), "Home list"));
    }

    @Test
    public void aPlaylistThatCannotBeFetchedShowsTheFailurePanelWithTheReason() throws Exception {
        IptvListFragment fragment = openIptvMenu();
        submit(fragment, "Gone", base + "/gone.m3u");

        // The panel shows before the reason is set, so the wait also needs non-empty error text.
        idleUntil(() -> fragment.emptyPanelBinding.root.getVisibility() == View.VISIBLE
                && fragment.emptyPanelBinding.tvError.getText().length() > 0);
        // The full error text is the assertion message, so a failure shows the reason actually
        // given.
        assertTrue(fragment.emptyPanelBinding.tvError.getText().toString(),
                fragment.emptyPanelBinding.tvError.getText().toString().startsWith("Failed to fetch IPTV data: "));
        // A failed fetch reports a count of "0" and stores no server under the URL.
        assertEquals("0", fragment.emptyPanelBinding.tvChannelCount.getText().toString());
        assertEquals(null, storedServer(base + "/gone.m3u"));
    }

    @Test
    public void aPlaylistAnswering401AsksForCredentialsAndIsParsedWithThem() throws Exception {
        IptvListFragment fragment = openIptvMenu();
        submit(fragment, "Locked", base + "/auth.m3u");

        BehindGuards.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means no Authorization header reached the server before the user typed credentials.
        assertEquals(null, authSeen);
        ((EditText) dialog.findViewById(R.id.et_username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("s3cret");
        // Confirm fetches the playlist again with the typed user and password.
        dialog.findViewById(R.id.tv_confirm).performClick();

        BehindGuards.await(() -> fragment.emptyPanelBinding.root.getVisibility() == View.VISIBLE
                && !fragment.emptyPanelBinding.tvChannelCount.getText().toString().isEmpty());
        // The dialog must have closed once the credentials were accepted.
        assertTrue(!dialog.isShowing());
        assertEquals("3", fragment.emptyPanelBinding.tvChannelCount.getText().toString());
        ServerEntity stored = null;
        for (ServerEntity s : IptvPlaylistManager.getInstance().getServerList()) {
            if ("Locked".equals(s.getServerName())) stored = s;
        }
        assertNotNull(stored);
        assertEquals(3, IptvPlaylistManager.getInstance().getChannelList(stored.getId()).size());
    }

}
