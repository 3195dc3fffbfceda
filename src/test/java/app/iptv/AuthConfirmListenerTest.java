/*
 * Drives the phone IPTV screen end to end against a local HTTP panel that refuses any request
 * lacking the expected user and password. setUp opens the test guard, stops the watchdog,
 * initialises the record database and starts the panel on a free loopback port. tearDown stops it,
 * logs out and clears the stub plan. The single test signs in on a paid plan and adds the panel as
 * a network source. It then answers the auth dialog and checks both the view model's server list
 * and the stored channel count.
 */
package app.iptv;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;

import app.iptv2.IptvPlaylistManager;
import app.user.LogoutClickListener;
import app.ui.binding.ActivityMobileIptvBinding;
import stubserver.StubServer;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Phone IPTV: an Xtream panel that answers 401 asks for user and password in the auth dialog; confirmed, its list is stored. */
@RunWith(RobolectricTestRunner.class)
public class AuthConfirmListenerTest {
    private HttpServer http;
    /**
     * Playlist URL of the local panel. It carries no user or password, so the first fetch of it is
     * refused with 401.
     */
    private String panel;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS pick a free port, which is read back when the URL is built below.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The panel gives its playlist only for the right user and password.
        app.iptv2.IptvPlaylistManagerTest.xtreamPanel(http);
        http.start();
        panel = "http://127.0.0.1:" + http.getAddress().getPort() + "/get.php?type=m3u_plus";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        http.stop(0);
        // Signed out again, as the account page's log-out button does.
        new LogoutClickListener().onClick(null);
        // Cleared so a later test does not start with the paid plan set in signInPaid.
        StubServer.clearPlan();
    }

    /** Signs the phone in through its own login path on a paid plan (adding sources is for paid plans). */
    private void signInPaid() {
        signInPhone("xtream");
        // Cleared first so the wait below ends only on the result of this version check, not on
        // one left from earlier.
        AppState.getInstance().setCheckResult(null);
        // Paid plan that expires one day (86400 seconds) after now, in epoch seconds.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Premium");
        RemoteApiHelper.getInstance().checkAppVersion();
        waitFor(() -> AppState.getInstance().getCheckResult() != null);
    }

    @Test
    public void credentialsTypedInTheAuthDialogUnlockThePanelsList() {
        signInPaid();
        MobileIptvActivity iptv = Robolectric.buildActivity(MobileIptvActivity.class).setup().get();
        MobileIptvViewModel model = iptv.viewModel;
        ActivityMobileIptvBinding b = iptv.binding;
        // Boolean.FALSE.equals treats a null value as still busy, so the wait ends only once
        // parsing is explicitly reported as finished.
        waitFor(() -> Boolean.FALSE.equals(model.parsing.getValue()));
        // Add source, then the network option, then name and URL, then submit; the form is filled
        // in the order the screen shows it.
        b.addSource.performClick();
        b.network.performClick();
        b.name.setText("Panel");
        b.url.setText(panel);
        b.submit.performClick();

        // The panel answers 401: the auth dialog opens on user and password.
        assertTrue(waitFor(() -> iptv.dialog != null && iptv.dialog.isShowing()));
        Dialog dialog = iptv.dialog;
        // A visible secondary block means the dialog asks for a password as well as a user name.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.secondary_block).getVisibility());
        ((EditText) dialog.findViewById(R.id.primary)).setText("ann");
        ((EditText) dialog.findViewById(R.id.secondary)).setText("s3cret");
        dialog.findViewById(R.id.confirm).performClick();

        // Polls the view model's server list; a null list means it is not loaded yet.
        assertTrue(waitFor(() -> {
            List<ServerEntity> servers = model.servers.getValue();
            if (servers == null) return false;
            for (ServerEntity s : servers) {
                if ("Panel".equals(s.getServerName())) return true;
            }
            return false;
        }));
        // Checks the store itself, not only the view model; if several servers are named Panel,
        // the last one listed is kept.
        ServerEntity stored = null;
        for (ServerEntity s : IptvPlaylistManager.getInstance().getServerList()) {
            if ("Panel".equals(s.getServerName())) stored = s;
        }
        assertNotNull(stored);
        // 2 matches the two films the panel serves once the credentials are accepted.
        assertEquals(2, IptvPlaylistManager.getInstance().countChannels(stored.getId()));
    }
}
