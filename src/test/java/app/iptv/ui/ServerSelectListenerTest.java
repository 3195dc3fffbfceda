/*
 * Exercises the per-server option menu of the TV IPTV list for a freshly signed-up account. setUp
 * starts a local server holding one three-channel playlist, signs up a new account and clears
 * AppState.enabled. Each test goes through menuWithServer, which adds the playlist through the
 * real form and returns once the list is back on screen. Options are then picked by their index in
 * the dialog's rv_select list, so the tests depend on that order.
 */
package app.iptv.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.iptv.IptvLiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** The IPTV server menu of a signed-in account: Watch now plays the first channel of the first group on the live screen; Delete, once confirmed, removes the server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectListenerTest {
    /**
     * The first channel of the first group is News One, which Watch now is expected to play.
     */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"news1\" tvg-logo=\"http://x/n.png\" group-title=\"News\",News One\n"
            + "http://127.0.0.1/s/news1.m3u8\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\n"
            + "http://127.0.0.1/s/news2.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sport\",Sport One\n"
            + "http://127.0.0.1/s/sport1.m3u8\n";
    private HttpServer http;
    private String url;
    private ActivityController<MainTvActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        Application app = plainPreferences();
        RecordRepository.getInstance().initDatabase(app);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/list.m3u", ex -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // The same URL is typed into the form and later used to find the server's row by root
        // path.
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/list.m3u";
        // The IPTV menu belongs to a signed-in account, whose server list the screen keeps in step.
        signUp("iptv" + System.nanoTime() + "@example.com");
        // The server menu offers Watch now first.
        AppState.getInstance().enabled = false;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        http.stop(0);
    }

    /** Opens the IPTV menu and adds the playlist through its form, back to the list once it is stored. */
    private IptvListFragment menuWithServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_iptv");
        controller = Robolectric.buildActivity(MainTvActivity.class, intent).setup();
        IptvListFragment fragment = (IptvListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("menu_iptv");
        assertNotNull(fragment);
        clickRow(fragment.listBinding.rvIptvList, fragment.serverAdapter.getItemCount() - 1);
        fragment.searchPanelBinding.nameInput.setText("Server list");
        fragment.searchPanelBinding.serverUrlInput.setText(url);
        fragment.searchPanelBinding.addButton.performClick();
        // Waits for both the server row and the completion panel; assertTrue fails the test if the
        // wait times out.
        assertTrue(waitFor(() -> row(fragment) >= 0 && fragment.emptyPanelBinding.root.getVisibility() == View.VISIBLE));
        // Done returns from the completion panel to the server list.
        fragment.emptyPanelBinding.tvDone.performClick();
        waitFor(() -> fragment.listBinding.root.getVisibility() == View.VISIBLE);
        return fragment;
    }

    /**
     * Index of the server with this test's URL in the fragment's list, or -1 when absent, which is
     * how deletion is detected.
     */
    private int row(IptvListFragment fragment) {
        for (int i = 0; i < fragment.servers.size(); i++) {
            if (url.equals(fragment.servers.get(i).getRootPath())) return i;
        }
        return -1;
    }

    /** Clicks a server row and picks an option of the menu it opens. */
    private static void pickServerOption(IptvListFragment fragment, int row, int option) {
        clickRow(fragment.listBinding.rvIptvList, row);
        // The row click opens the option menu, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Idling lets the dialog's list bind its rows before one is clicked.
        ShadowLooper.idleMainLooper();
        clickRow(dialog.findViewById(xyz.dortavo.view.R.id.rv_select), option);
    }

    /** A view in the tree showing the given text. */
    private static View showing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void watchNowPlaysTheFirstChannelOfTheServersFirstGroup() {
        IptvListFragment fragment = menuWithServer();
        // Empties the record of started activities, so the intent read next is the one Watch now
        // launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pickServerOption(fragment, row(fragment), 0);

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IptvLiveActivity.class.getName(), started.getComponent().getClassName());
        LiveChannelEntity channel = started.getParcelableExtra("channel");
        assertEquals("News One", channel.getName());
        assertEquals("http://127.0.0.1/s/news1.m3u8", channel.getTurboUrl());
        // An isIptv value of 1 marks the channel as coming from an IPTV server.
        assertEquals(1, channel.getIsIptv());

        // The live screen plays that channel's stream.
        IptvLiveActivity player = Robolectric.buildActivity(IptvLiveActivity.class, started).setup().get();
        assertTrue(!player.isFinishing());
        assertEquals("http://127.0.0.1/s/news1.m3u8", player.streamUrl);
        player.finish();
    }

    @Test
    public void deleteAfterConfirmRemovesTheServerAndItsChannels() {
        IptvListFragment fragment = menuWithServer();
        // The id is taken before deletion, because the row and its entity leave the list
        // afterwards.
        int id = fragment.servers.get(row(fragment)).getId();

        // Watch now, refresh, disable, edit, delete.
        pickServerOption(fragment, row(fragment), 4);
        // The confirm button is found by its label inside the confirmation dialog's decor view.
        View confirm = showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                fragment.getString(xyz.dortavo.view.R.string.confirm));
        assertNotNull(confirm);
        confirm.performClick();

        assertTrue(waitFor(() -> row(fragment) < 0));
        // No stored server may keep the deleted id.
        for (ServerEntity s : IptvPlaylistManager.getInstance().getServerList()) {
            assertTrue(s.getId() != id);
        }
        // The server's channels are removed along with it.
        assertEquals(0, IptvPlaylistManager.getInstance().countChannels(id));
    }
}
