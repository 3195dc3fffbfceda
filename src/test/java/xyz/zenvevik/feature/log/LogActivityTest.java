package xyz.zenvevik.feature.log;

import android.app.Dialog;
import android.content.Intent;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import app.ui.binding.LogActivityBinding;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.view.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/**
 * The log page: the bitrate switch flips the live player's overlay setting; the SDK log opens in the log viewer; an
 * upload that fails closes its progress dialog and says so on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        PreferenceStore.getInstance().remove("flutter.spShowBitrate");
    }

    @After
    public void bitrateOff() {
        PreferenceStore.getInstance().remove("flutter.spShowBitrate");
    }

    @Test
    public void bitrateSwitchAndSdkLogViewer() throws Exception {
        LogActivity logs = Robolectric.buildActivity(LogActivity.class).setup().get();
        LogActivityBinding views = (LogActivityBinding) logs.binding;
        assertEquals("Show Live Bitrate", views.liveShowBitrate.getText().toString());
        views.liveShowBitrate.performClick();
        assertTrue(PreferenceStore.getInstance().getBoolean("flutter.spShowBitrate", false));
        assertEquals("Hide Live Bitrate", views.liveShowBitrate.getText().toString());
        // The next visit offers to hide it.
        LogActivity again = Robolectric.buildActivity(LogActivity.class).setup().get();
        assertEquals("Hide Live Bitrate", ((LogActivityBinding) again.binding).liveShowBitrate.getText().toString());

        // The SDK's log file on this device.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "sdk.log"))) {
            out.write("sdk start\nsdk ready\n");
        }
        views.sdkView.performClick();
        Intent open = shadowOf(logs).getNextStartedActivity();
        assertEquals(LocalLogActivity.class.getName(), open.getComponent().getClassName());
        LocalLogActivity viewer = Robolectric.buildActivity(LocalLogActivity.class, open).setup().get();
        assertTrue(waitFor(() -> viewer.logList.size() == 2));
        assertEquals(Arrays.asList("sdk start", "sdk ready"), viewer.logList);
    }

    @Test
    public void aFailedUploadClosesTheProgressDialogAndSaysSo() throws Exception {
        LogActivity logs = Robolectric.buildActivity(LogActivity.class).setup().get();
        LogActivityBinding views = (LogActivityBinding) logs.binding;
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "sdk.log"))) {
            out.write("sdk start\n");
        }
        // Upload on the SDK log's row: the zip is written and sent to the upload host, pointed here at a port on
        // this machine where nothing listens (the app's own host is a placeholder).
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        ReportScheduler.getInstance().tag = "http://127.0.0.1:" + closedPort + "/upload?filename=";
        assertEquals("Upload log", views.appView.getText().toString());
        views.appView.performClick();
        // The failure can come back before the first look, so the dialog may already be closed then.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.findViewById(R.id.progress_message) != null);
        assertTrue(waitFor(() -> !progress.isShowing()));
        assertTrue(views.log.getText().toString(), views.log.getText().toString().startsWith("Failed to upload log file: sdk_"));
    }
}
