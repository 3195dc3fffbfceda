package app.iptv.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.BooleanSupplier;

import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.iptv.IptvLiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IPTV server menu: Watch now plays the first channel of the stored server's first group on the live screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectListenerTest {
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"news1\" tvg-logo=\"http://x/n.png\" group-title=\"News\",News One\n"
            + "http://127.0.0.1/s/news1.m3u8\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\n"
            + "http://127.0.0.1/s/news2.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sport\",Sport One\n"
            + "http://127.0.0.1/s/sport1.m3u8\n";
    private HttpServer http;
    private String base;
    private ActivityController<MainTvActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        Application app = RuntimeEnvironment.getApplication();
        AppState.getInstance().context = app;
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        RecordRepository.getInstance().initDatabase(app);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/list.m3u", ex -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        http.stop(0);
    }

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_iptv");
        controller = Robolectric.buildActivity(MainTvActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        IptvListFragment fragment = (IptvListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("menu_iptv");
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void watchNowOnAStoredServerPlaysTheFirstChannelOfItsFirstGroup() throws Exception {
        String url = base + "/list.m3u";
        // A server stored by an earlier import.
        Done imported = new Done();
        IptvPlaylistManager.getInstance().parseFromUrl(null, "Watch list", url, imported);
        assertTrue(imported.latch.await(15, java.util.concurrent.TimeUnit.SECONDS));
        AppState.getInstance().enabled = false;
        IptvListFragment fragment = openIptvMenu();
        idleUntil(() -> storedIndex(fragment, url) >= 0);
        int row = storedIndex(fragment, url);
        assertTrue(row >= 0);

        fragment.serverAdapter.listener.onItemClick(null, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ShadowLooper.idleMainLooper();
        RecyclerView options = dialog.findViewById(xyz.dortavo.view.R.id.rv_select);
                options.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 800, 800);
        options.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IptvLiveActivity.class.getName(), started.getComponent().getClassName());
        LiveChannelEntity channel = started.getParcelableExtra("channel");
        assertEquals("News One", channel.getName());
        assertEquals("http://127.0.0.1/s/news1.m3u8", channel.getTurboUrl());
        assertEquals(1, channel.getIsIptv());
    }

    private static int storedIndex(IptvListFragment fragment, String url) {
        for (int i = 0; i < fragment.servers.size(); i++) {
            if (url.equals(fragment.servers.get(i).getRootPath())) return i;
        }
        return -1;
    }

    /** Counts the import down once it has finished. */
    static final class Done implements app.iptv2.IptvParseListener {
        final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        public void onParseProgress(String name, int progress) { }
        public void onParseCompleted(ServerEntity serverEntity, int count) { latch.countDown(); }
        public void onParseFailed(String message) { latch.countDown(); }
    }
}
