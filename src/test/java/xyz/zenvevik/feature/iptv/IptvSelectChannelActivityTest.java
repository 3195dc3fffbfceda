/*
 * Checks the IPTV live screen's channel picker against a three-channel M3U playlist served by a
 * local HttpServer. The test adds the playlist from the IPTV menu, opens the live screen on its
 * first channel, and opens IptvSelectChannelActivity from the channel list button. Picking the
 * second channel of another group must finish the picker with result code 100. Handing that result
 * back to the live screen must switch its stream URL.
 */
package xyz.zenvevik.feature.iptv;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.iptv.ui.IptvListFragment;
import app.ui.binding.ActivityLivePlayerBinding;
import app.ui.binding.SelectChannelBinding;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.plainPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The live screen's channel list: the stored playlist's groups; a channel picked in another group plays. */
@RunWith(RobolectricTestRunner.class)
public class IptvSelectChannelActivityTest {
    /**
     * Three channels in two groups: News holds one channel and Sport holds two. These URLs are
     * what the live screen's streamUrl is compared against.
     */
    private static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 group-title=\"News\",News One\nhttp://127.0.0.1/s/news1.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://127.0.0.1/s/sport1.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sport\",Sport Two\nhttp://127.0.0.1/s/sport2.m3u8\n";
    /**
     * The server and menu controller are fields so tearDown can stop and destroy them after the
     * test.
     */
    private HttpServer http;
    private ActivityController<MainTvActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        RecordRepository.getInstance().initDatabase(plainPreferences());
        // Port 0 lets the system pick a free port, which the test reads back through getAddress()
        // when it builds the playlist URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/list.m3u", ex -> {
            // The body is encoded for each request and its exact byte length is sent in the
            // headers before it is written.
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // nanoTime keeps the email different on each run, so a new account is created.
        signUp("channels" + System.nanoTime() + "@example.com");
        // The server menu offers Watch now first.
        AppState.getInstance().enabled = false;
    }

    @After
    public void tearDown() {
        // controller is still null if the test failed before building the menu, hence the check
        // before the lifecycle calls.
        if (controller != null) controller.pause().stop().destroy();
        http.stop(0);
    }

    @Test
    public void aChannelPickedInAnotherGroupPlays() {
        // The IPTV menu stores the playlist, and its Watch now opens the live screen.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_iptv");
        controller = Robolectric.buildActivity(MainTvActivity.class, menu).setup();
        IptvListFragment fragment = (IptvListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("menu_iptv");
        // The last row of the server list is the add row; clicking it shows the search panel with
        // the name and URL inputs.
        clickRow(fragment.listBinding.rvIptvList, fragment.serverAdapter.getItemCount() - 1);
        fragment.searchPanelBinding.nameInput.setText("Home");
        fragment.searchPanelBinding.serverUrlInput.setText("http://127.0.0.1:" + http.getAddress().getPort() + "/list.m3u");
        fragment.searchPanelBinding.addButton.performClick();
        // Waits until the playlist is stored as the only server and the empty panel holding Done
        // is visible.
        assertTrue(waitFor(() -> fragment.servers.size() == 1 && fragment.emptyPanelBinding.root.getVisibility() == View.VISIBLE));
        fragment.emptyPanelBinding.tvDone.performClick();
        clickRow(fragment.listBinding.rvIptvList, 0);
        // The dialog's rv_select list is the server menu; row 0 is Watch now because setUp cleared
        // AppState.enabled.
        clickRow(ShadowDialog.getLatestDialog().findViewById(xyz.dortavo.view.R.id.rv_select), 0);
        IptvLiveActivity live = Robolectric.buildActivity(IptvLiveActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // The live screen starts on the playlist's first entry.
        assertEquals("http://127.0.0.1/s/news1.m3u8", live.streamUrl);

        // The channel list opens on the playing channel's group, after Recent and Favorites.
        ((ActivityLivePlayerBinding) live.binding).liveControl.getChannelList().performClick();
        // The picker is started for a result, so its intent comes from
        // getNextStartedActivityForResult and is needed again for receiveResult.
        Intent open = shadowOf(live).getNextStartedActivityForResult().intent;
        IptvSelectChannelActivity picker = Robolectric.buildActivity(IptvSelectChannelActivity.class, open).setup().get();
        SelectChannelBinding views = (SelectChannelBinding) picker.binding;
        // Four categories: Recent and Favorites, then News and Sport. Index 2 is News, the playing
        // channel's group, and it holds one channel.
        assertEquals(4, picker.categories.size());
        assertEquals(2, picker.selectedCategoryIndex);
        assertEquals(1, picker.channels.size());

        // Sport, then its second channel: the live screen plays it.
        views.listView.scrollToPosition(3);
        // Sport sits at category index 3; the list is scrolled and laid out at 400 by 800 so that
        // holder exists before the click.
        layOut(views.listView, 400, 800).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Idling the main looper lets the picker handle the click and reload its channels with
        // Sport's two.
        ShadowLooper.idleMainLooper();
        assertEquals(2, picker.channels.size());
        views.channelListView.scrollToPosition(1);
        // Index 1 in Sport's channel list is Sport Two.
        layOut(views.channelListView, 800, 800).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(100, shadowOf(picker).getResultCode());
        // receiveResult hands the picker's result code and intent to the live screen as if the
        // picker had returned to it.
        shadowOf(live).receiveResult(open, 100, shadowOf(picker).getResultIntent());
        assertEquals("http://127.0.0.1/s/sport2.m3u8", live.streamUrl);
    }
}
