package xyz.zenvevik.feature.iptv;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.iptv.ui.IptvListFragment;
import app.ui.binding.ActivityLivePlayerBinding;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.plainPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;

/** IPTV live: a playlist added on the IPTV menu plays its first channel's stream; next goes round the playlist. */
@RunWith(RobolectricTestRunner.class)
public class IptvLiveActivityTest {
    private String url;
    private HttpServer http;
    private ActivityController<MainTvActivity> menu;

    @Before
    public void behindGuards() throws Exception {
        url = BehindGuards.enter();
        RecordRepository.getInstance().initDatabase(plainPreferences());
        // A playlist of two channels in one group, streaming the server stand-in's media.
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 group-title=\"Group\",One\n" + url + "/media/one.wav\n"
                + "#EXTINF:-1 group-title=\"Group\",Two\n" + url + "/media/two.wav\n").getBytes(StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/two.m3u", ex -> {
            ex.sendResponseHeaders(200, m3u.length);
            ex.getResponseBody().write(m3u);
            ex.close();
        });
        http.start();
        // The IPTV menu belongs to a signed-in account.
        signUp("live" + System.nanoTime() + "@example.com");
    }

    @After
    public void tearDown() {
        if (menu != null) menu.pause().stop().destroy();
        http.stop(0);
    }

    @Test
    public void playsThePlaylistAndGoesRound() {
        // The IPTV menu's add row: the playlist's name and URL, Add, then Done once it is parsed.
        menu = Robolectric.buildActivity(MainTvActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTvActivity.class).putExtra("mainTvMenu", "menu_iptv")).setup();
        IptvListFragment iptv = (IptvListFragment) menu.get().getSupportFragmentManager().findFragmentByTag("menu_iptv");
        clickRow(iptv.listBinding.rvIptvList, iptv.serverAdapter.getItemCount() - 1);
        iptv.searchPanelBinding.nameInput.setText("Two channels");
        iptv.searchPanelBinding.serverUrlInput.setText("http://127.0.0.1:" + http.getAddress().getPort() + "/two.m3u");
        iptv.searchPanelBinding.addButton.performClick();
        await(() -> "2".contentEquals(iptv.emptyPanelBinding.tvChannelCount.getText()));
        iptv.emptyPanelBinding.tvDone.performClick();
        await(() -> iptv.listBinding.root.getVisibility() == View.VISIBLE);
        // The server's row, then Watch now in its menu.
        clickRow(iptv.listBinding.rvIptvList, 0);
        clickRow(ShadowDialog.getLatestDialog().findViewById(xyz.dortavo.view.R.id.rv_select), 0);
        Intent open = shadowOf(menu.get()).getNextStartedActivity();

        ActivityController<IptvLiveActivity> screen = Robolectric.buildActivity(IptvLiveActivity.class, open).setup();
        IptvLiveActivity live = screen.get();
        assertEquals(url + "/media/one.wav", live.streamUrl);
        // The pad control is hidden here: the remote's up key on the player moves to the next channel.
        ActivityLivePlayerBinding views = (ActivityLivePlayerBinding) live.binding;
        assertTrue(views.livePadControl.getVisibility() != View.VISIBLE);
        views.gestureLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(url + "/media/two.wav", live.streamUrl);
        views.gestureLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(url + "/media/one.wav", live.streamUrl);
        assertTrue(!live.isFinishing());

        // Closed, the screen lets its playlist go: opened again by the same intent, it has nothing to play and closes.
        screen.pause().stop().destroy();
        assertTrue(Robolectric.buildActivity(IptvLiveActivity.class, open).setup().get().isFinishing());
    }
}
