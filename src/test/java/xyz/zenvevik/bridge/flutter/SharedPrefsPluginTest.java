/*
 * Registers SharedPrefsPlugin on a bare FlutterEngine and sends a setString call, then a getString
 * call for the same key on "sp". Both replies are read as soon as the calls return.
 */
package xyz.zenvevik.bridge.flutter;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;

/** The Dart side stores a string through the "sp" channel and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsPluginTest {
    @Test
    public void setStringThenGetString() {
        Application app = RuntimeEnvironment.getApplication();
        // MyApplication's fallback store: the same preferences file.
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        FlutterEngine engine = new FlutterEngine(app);
        engine.getPlugins().add(new SharedPrefsPlugin());

        Map<String, Object> set = new HashMap<>();
        set.put("key", "flutter.selectRoles");
        set.put("value", "kids");
        Object[] answers = new Object[2];
        engine.getDartExecutor().invokeMethod("sp", "setString", set, LivePlayerPluginTest.reply(answers, 0));
        Map<String, Object> get = new HashMap<>();
        get.put("key", "flutter.selectRoles");
        engine.getDartExecutor().invokeMethod("sp", "getString", get, LivePlayerPluginTest.reply(answers, 1));

        // setString answers true, and getString returns the stored value "kids" for the same key.
        assertEquals(true, answers[0]);
        assertEquals("kids", answers[1]);
    }
}
