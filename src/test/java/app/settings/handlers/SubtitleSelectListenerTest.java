package app.settings.handlers;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.binding.LayoutDialogSettingBinding;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;

/** The player settings dialog: picking a subtitle language or background is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSelectListenerTest {
    private LayoutDialogSettingBinding binding;
    private AlertDialog dialog;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MyApplication's fallback store: the same preferences file.
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        ContextThemeWrapper context = new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        binding = LayoutDialogSettingBinding.inflate(LayoutInflater.from(context), null, false);
        dialog = new AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog).create();
    }

    @Test
    public void pickedSubtitleLanguageIsSavedAndShown() {
        ArrayList<String> languages = new ArrayList<>(Arrays.asList("Off", "English", "Español"));
        new SubtitleSelectListener(dialog, languages, binding).onItemSelected(2);

        assertEquals("Español", PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null));
        assertEquals("Español", binding.tvSubtitleLanguage.getText().toString());
    }

    @Test
    public void firstBackgroundChoiceEnablesTheBackground() {
        ArrayList<String> choices = new ArrayList<>(Arrays.asList("On", "Off"));
        new SubtitleSelectListener(dialog, binding, choices).onItemSelected(0);
        assertEquals(1, PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", -1));

        new SubtitleSelectListener(dialog, binding, choices).onItemSelected(1);
        assertEquals(0, PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", -1));
        assertEquals("Off", binding.tvSubtitleBg.getText().toString());
    }
}
