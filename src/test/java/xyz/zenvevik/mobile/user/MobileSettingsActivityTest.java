package xyz.zenvevik.mobile.user;

import android.os.Looper;

import app.ui.binding.MobileSettingsBinding;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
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
        PreferenceStore.getInstance().remove("flutter.subtitleSize2");
    }

    @Test
    public void pickedSubtitleSizeIsStoredAndShown() {
        MobileSettingsActivity settings = Robolectric.buildActivity(MobileSettingsActivity.class).setup().visible().get();
        MobileSettingsBinding b = (MobileSettingsBinding) settings.binding;
        assertEquals(settings.getString(R.string.nf_medium), b.subtitleSizeRow.value.getText().toString());

        b.subtitleSizeRow.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.popup.isShowing());
        settings.popup.performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.valueOf(0.068f), PreferenceStore.getInstance().getString("flutter.subtitleSize2", ""));
        assertEquals(settings.getString(R.string.nf_large), b.subtitleSizeRow.value.getText().toString());
    }
}
