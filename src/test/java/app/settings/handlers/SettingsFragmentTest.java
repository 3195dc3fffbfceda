/*
 * Hosts a SettingsFragment tagged "menu_setting" in a bare FragmentActivity, after opening the
 * record database, logging out any session and setting the update check time, then taps rows
 * through the binding. The language, subtitle and audio rows open popups that popupList finds by
 * title among all window roots, and clickRow picks an entry by position. Other tests check that
 * the lock row goes to LoginActivity, or to ParentalLockActivity once signed up, that the category
 * row starts CategorySettingActivity and that the feedback row shows a dialog and no picker.
 * tearDown removes the language and login keys and clears checkTime, the check result and the
 * client token.
 */
package app.settings.handlers;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.stream.player.UpdateChecker;
import app.ui.binding.FragmentSettingsBinding;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.findText;

/** The pad's settings page (HomeActivity's menu_setting): a picked language restarts the app in it, language rows open their pickers, the lock row asks for a login, the category row opens the live category settings, the feedback row opens the feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Activity, fragment and binding are rebuilt in setUp for each test.
     */
    private FragmentActivity activity;
    private SettingsFragment fragment;
    private FragmentSettingsBinding binding;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // SplashTask opens the record database once its guards pass.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        // HomeActivity's start (HomeFocusRunnable 3) runs an update check, which stamps the check time the page shows.
        UpdateChecker.getInstance().checkTime = "12-01-2026 10:00";
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SettingsFragment();
        // commitNow attaches the fragment synchronously, and the idle after it runs posted work
        // before the binding is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "menu_setting").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        binding = (FragmentSettingsBinding) fragment.binding;
    }

    @After
    public void tearDown() {
        PreferenceStore.getInstance().remove("sp_language");
        PreferenceStore.getInstance().remove("flutter.spSubtitleLanguage");
        PreferenceStore.getInstance().remove("flutter.spAudioLanguage");
        UpdateChecker.getInstance().checkTime = null;
        for (String key : new String[]{"sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid"}) {
            PreferenceStore.getInstance().remove(key);
        }
        AppState.getInstance().setCheckResult(null);
        clientgosdk.Clientgosdk.clearToken();
    }

    @Test
    public void languageRowKeepsThePickedLanguageAndRestartsTheAppInIt() throws Exception {
        binding.languageLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the language picker, which the assertions show stores "es-ES".
        clickRow(popupList(fragment.getString(R.string.language)), 1);
        assertEquals("es-ES", PreferenceStore.getInstance().getString("sp_language", null));
        assertTrue(activity.isFinishing());

        // The app starts again from the splash, which now speaks Spanish.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // getFlags must equal exactly these two flags, so any extra flag on the restart intent
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Building the splash from the restart intent shows the saved language reaches its
        // resources, here as the locale "es".
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void subtitleAndAudioRowsPickALanguageAndShowIt() throws Exception {
        binding.subtitleLanguageLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = popupList(fragment.getString(R.string.subtitle_language));
        // The subtitle picker offers "Off" first, then the app's languages.
        assertEquals("Off", fragment.languageNames.get(0));
        clickRow(list, 2);
        assertEquals("Español", PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null));
        assertEquals("Español", binding.subtitleLanguageText.getText().toString());

        binding.audioLanguageLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = popupList(fragment.getString(R.string.audio_language));
        // languageNames follows the last opened picker; for audio it has no "Off" entry.
        assertEquals("English", fragment.languageNames.get(0));
        clickRow(list, 2);
        assertEquals("Français", PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null));
        assertEquals("Français", binding.audioLanguageText.getText().toString());
    }

    @Test
    public void parentalLockRowAsksForALoginThenThePinAndTheLockStays() throws Exception {
        assertFalse(AppState.isLoggedIn());
        // The lock reads "on" even with nobody signed in.
        assertEquals(fragment.getString(R.string.on), binding.parentalLockText.getText().toString());
        binding.parentalLockLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // checked stays false because the login screen opened instead of any PIN check.
        assertFalse(AppState.getInstance().checked);
        assertEquals(fragment.getString(R.string.on), binding.parentalLockText.getText().toString());

        // Signed in, the row opens the lock screen (the PIN), and the lock is still on.
        LoginViewModelTest.signUp(activity, "lock" + System.nanoTime() + "@example.com");
        binding.parentalLockLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ParentalLockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppState.getInstance().checked);
    }

    @Test
    public void feedbackRowOpensTheFeedbackDialogNotALanguagePicker() throws Exception {
        binding.llFeedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The players' feedback dialog: its help QR image.
        assertTrue(dialog.findViewById(R.id.image) != null);
        // popupList throws AssertionError when no window has the title; catching it is the passing
        // path, and the IllegalStateException is thrown only if a picker was found.
        try {
            popupList(fragment.getString(R.string.audio_language));
            throw new IllegalStateException("the audio language picker opened");
        } catch (AssertionError expected) {
            // no language picker
        }
    }

    @Test
    public void categoryRowOpensTheLiveCategorySettings() {
        // isShown requires the row and all its ancestors to be visible, so a hidden category row
        // fails here before the click.
        assertTrue(binding.categoryLayout.isShown());
        binding.categoryLayout.performClick();
        assertEquals(CategorySettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list of the showing popup whose title is the given text. */
    private static RecyclerView popupList(String title) throws Exception {
        // Popups add their own root views to WindowManagerGlobal's private mViews list, so reading
        // it by reflection finds windows outside the activity's hierarchy.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(global);
        // Searched from the last root backwards, so the newest window with the title wins when
        // older ones also match.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = (View) roots.get(i);
            if (findText(root, title) != null) {
                // A root with the title but no list is skipped and the search goes on.
                RecyclerView list = findList(root);
                if (list != null) {
                    return list;
                }
            }
        }
        throw new AssertionError("no popup titled " + title);
    }

    /**
     * Depth-first over children in order, returning the view itself if it is a RecyclerView,
     * otherwise the first one found, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
