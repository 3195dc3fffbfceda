package app.settings.handlers;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.clickRow;

/**
 * The TV settings dialog (the dashboard's settings button): picking a subtitle language or background in its
 * picker is saved and shown in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSelectListenerTest {
    private View settings;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        // The dashboard with its settings button clicked, as its start sets it up.
        app.listeners.ActionClickListenerTest.dashboard();
        settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        PreferenceStore.getInstance().remove("flutter.spSubtitleLanguage");
        PreferenceStore.getInstance().remove("sp_subtitle_bg_enable");
    }

    @Test
    public void pickedSubtitleLanguageIsSavedAndShown() {
        // The picker offers "Off" first, then the app's languages.
        clickRow(picker(R.id.layout_subtitle_language), 2);
        assertEquals("Español", PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null));
        assertEquals("Español", ((TextView) settings.findViewById(R.id.tv_subtitle_language)).getText().toString());
    }

    @Test
    public void firstBackgroundChoiceEnablesTheBackground() {
        clickRow(picker(R.id.layout_subtitle_bg), 0);
        assertEquals(1, PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", -1));

        clickRow(picker(R.id.layout_subtitle_bg), 1);
        assertEquals(0, PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", -1));
        assertEquals(settings.getContext().getString(R.string.disabled),
                ((TextView) settings.findViewById(R.id.tv_subtitle_bg)).getText().toString());
    }

    /** Clicks the settings dialog's row and returns the list of the picker it opens. */
    private RecyclerView picker(int row) {
        assertTrue(settings.findViewById(row).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker.getWindow().getDecorView().findViewById(R.id.rv_select);
    }
}
