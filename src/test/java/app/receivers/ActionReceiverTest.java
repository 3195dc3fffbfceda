/*
 * Opens MobileMainActivity, then sends ACTION_SCREEN_OFF to the application and idles the main
 * looper so the activity's receiver runs. The first broadcast, sent in normal mode, must leave the
 * activity running; the second, sent after entering picture-in-picture, must finish it.
 */
package app.receivers;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone screen's screen-off receiver (ActionReceiver kind 15): the screen turning off closes the player left in picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // The record database is initialised before any test builds MobileMainActivity.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenOffClosesThePictureInPictureWindowOnly() {
        ActivityController<MobileMainActivity> controller = Robolectric.buildActivity(MobileMainActivity.class).setup();
        MobileMainActivity phone = controller.get();

        screenOff();
        assertFalse(phone.isFinishing());

        // Idled after entering picture-in-picture so the mode change is delivered before the
        // second broadcast.
        phone.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        screenOff();
        assertTrue(phone.isFinishing());
        // Destroyed at the end so the activity does not stay alive into later tests.
        controller.destroy();
    }

    private static void screenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
