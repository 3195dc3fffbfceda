package xyz.zenvevik.feature.log;

import android.content.Intent;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import app.ui.binding.LogActivityBinding;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The log page: the bitrate switch flips the live player's overlay setting; the SDK log opens in the log viewer. */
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
}
