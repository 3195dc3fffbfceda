/*
 * Checks the app language that the phone screen's Flutter channel sets, and the name lookups
 * LanguageManager builds from the server's config. Each test starts from BehindGuards.enter and an
 * initialised record database, and tearDown removes the stored sp_language key afterwards. One
 * test sends setLanguage and reads the locale of a newly built screen; the other builds a phone
 * screen so the config is requested, then polls until the maps fill before checking code,
 * file-name and audio lookups.
 */
package xyz.dortavo.utils;

import android.app.Activity;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.app.mobile.MobileMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app language: the phone's Flutter side sets it and the next screen opens in it; language codes and subtitle
 * file names resolve to names through the maps the server's config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PreferenceStore.getInstance().remove("sp_language");
    }

    /**
     * Takes the first locale of the screen's configuration and keeps only its language part, so a
     * tag such as es-ES comes back as es.
     */
    private static String screenLanguage(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void languageSetFromFlutterOpensTheNextScreenInIt() {
        MobileMainActivity phone = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        DartExecutor dart = phone.getFlutterEngine().getDartExecutor();

        // The arguments are a map whose params entry is a JSON string; the null result callback
        // means no answer is awaited.
        dart.invokeMethod("common", "setLanguage", Collections.singletonMap("params", "{\"language\":\"es-ES\"}"), null);
        // Runs the main looper's queued work so the channel call has been handled before the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("es-ES", AppState.getInstance().getLanguageTag());
        // A screen built after the call is checked, not the one that received it.
        MobileMainActivity next = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        assertEquals("es", screenLanguage(next));
    }

    @Test
    public void languageNamesFromTheServerLabelCodesAndSubtitleFiles() throws Exception {
        // The phone screen asks the server's config, which carries the language maps.
        Robolectric.buildActivity(MobileMainActivity.class).setup();
        LanguageManager manager = LanguageManager.getInstance();
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds: each pass idles the main looper so posted callbacks run,
        // then sleeps 20 ms, until pt is in languageMap and es in audioMap.
        while (!manager.languageMap.containsKey("pt") || !manager.audioLanguageMap.containsKey("es")) {
            assertTrue("no language maps", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Case (EN) and a region suffix (pt-BR) still resolve to a name, an unknown code comes
        // back unchanged, and null gives an empty string.
        assertEquals("English", manager.getLanguageCode("EN"));
        assertEquals("Português", manager.getLanguageCode("pt-BR"));
        assertEquals("xx-YY", manager.getLanguageCode("xx-YY"));
        assertEquals("", manager.getLanguageCode(null));

        // The code before .srt names the language, a _cc stem adds (CC), and a name with no code
        // gives back its stem.
        assertEquals("Español", manager.getLanguageFromFilename("movie.es.srt"));
        assertEquals("Español(CC)", manager.getLanguageFromFilename("movie_cc.es.srt"));
        assertEquals("movie", manager.getLanguageFromFilename("movie.srt"));

        // The audio language is stored as a display name and read back as a code; Original gives
        // lowercase original.
        PreferenceStore.getInstance().putString("flutter.spAudioLanguage", "Español");
        assertEquals("es", manager.getAudioLanguage());
        PreferenceStore.getInstance().putString("flutter.spAudioLanguage", "Original");
        assertEquals("original", manager.getAudioLanguage());
        PreferenceStore.getInstance().remove("flutter.spAudioLanguage");
    }
}
