/*
 * Drives MobileSettingsActivity under Robolectric, built through setup and visible, and reaches
 * its views by casting the activity's binding field to MobileSettingsBinding. One test saves a
 * watch record and clears the history through a confirm dialog, one signs in and presses the
 * parental lock switch, and two pick an entry from the activity's popup list and read the chosen
 * label back from a settings row. BehindGuards.enter runs before each test; after each, the stored
 * subtitle size is removed and LogoutClickListener is clicked with a null view.
 */
package xyz.zenvevik.mobile.user;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import app.ui.binding.MobileSettingsBinding;
import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.zenvevik.bridge.flutter.MobilePlugin;

import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.press;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone settings: a subtitle size picked from the row's list is stored and shown on the row. */
@RunWith(RobolectricTestRunner.class)
public class MobileSettingsActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
    }

    @After
    public void tearDown() {
        // Removes the key that pickedSubtitleSizeIsStoredAndShown writes, so a later test starts
        // without a stored size.
        PreferenceStore.getInstance().remove("flutter.subtitleSize2");
        // It runs after every test, signed in or not, and gets a null view, so its onClick must
        // not use its argument.
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void clearHistoryEmptiesTheWatchRecordsOnlyOnceConfirmed() throws Exception {
        RecordRepository records = RecordRepository.getInstance();
        records.initDatabase(RuntimeEnvironment.getApplication());
        // The record is saved under video id 101, the id that both later getRecordByVideo lookups
        // ask for.
        MobilePlugin.saveRecord("Harbour Lights", 101, 0, 600000, 6240000, "/v/101.jpg", 2, "tt0000101", 0.0, -1, -1, 0, null);
        // get() blocks until this no-op has run on records.executor; the test relies on that to
        // wait for the save queued there before the activity opens.
        records.executor.submit(() -> null).get();
        MobileSettingsActivity settings = Robolectric.buildActivity(MobileSettingsActivity.class).setup().visible().get();

        ((MobileSettingsBinding) settings.binding).clearHistoryButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The record is still there while the dialog shows: clicking the clear button alone
        // deletes nothing.
        assertNotNull(records.executor.submit(() -> records.getRecordByVideo(101)).get());
        confirm.findViewById(R.id.confirm).performClick();
        // Runs the main-thread work posted by the confirm click; the executor wait on the next
        // line then lets the deletion finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        records.executor.submit(() -> null).get();

        assertFalse(confirm.isShowing());
        assertNull(records.executor.submit(() -> records.getRecordByVideo(101)).get());
    }

    @Test
    public void parentalLockSwitchOfASignedInUserOpensTheLockScreen() throws Exception {
        BehindGuards.stopWatchdog();
        assertEquals(200, signInPhone("settings").getCode());
        RemoteApiHelper.getInstance().checkAppVersion();
        // The activity is built only after the version check has set checkResult.
        await(() -> AppState.getInstance().checkResult != null);
        MobileSettingsActivity settings = Robolectric.buildActivity(MobileSettingsActivity.class).setup().visible().get();
        // Runs the tasks posted during setup, so the switch is in its settled state before it is
        // pressed.
        ShadowLooper.idleMainLooper();
        ImageView lock = ((MobileSettingsBinding) settings.binding).parentalLockSwitch;
        press(lock);
        // Robolectric records started intents instead of launching them; the next one must target
        // ParentalLockActivity.
        assertEquals(ParentalLockActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedSubtitleSizeIsStoredAndShown() {
        MobileSettingsActivity settings = Robolectric.buildActivity(MobileSettingsActivity.class).setup().visible().get();
        MobileSettingsBinding b = (MobileSettingsBinding) settings.binding;
        assertEquals(settings.getString(R.string.nf_medium), b.subtitleSizeRow.value.getText().toString());

        b.subtitleSizeRow.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.popup.isShowing());
        // Item index 2 is expected to store 0.068 and label the row nf_large.
        settings.popup.performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text comes from String.valueOf on the same float, so it matches how the
        // float prints: "0.068".
        assertEquals(String.valueOf(0.068f), PreferenceStore.getInstance().getString("flutter.subtitleSize2", ""));
        assertEquals(settings.getString(R.string.nf_large), b.subtitleSizeRow.value.getText().toString());
    }

    @Test
    public void pickedSubtitleLanguageIsShownByItsName() throws Exception {
        BehindGuards.stopWatchdog();
        assertEquals(200, signInPhone("subtitle").getCode());
        RemoteApiHelper.getInstance().checkAppVersion();
        await(() -> AppState.getInstance().checkResult != null);
        MobileSettingsActivity settings = Robolectric.buildActivity(MobileSettingsActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        MobileSettingsBinding b = (MobileSettingsBinding) settings.binding;

        press(b.subtitleRow.root);
        assertTrue(settings.popup.isShowing());
        // Off, then the languages: English, Español, Français.
        settings.popup.performItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();

        // Index 3, counting from 0 over Off, English and Español, picks Français; the row shows
        // the name itself.
        assertEquals("Français", b.subtitleRow.value.getText().toString());
    }
}
