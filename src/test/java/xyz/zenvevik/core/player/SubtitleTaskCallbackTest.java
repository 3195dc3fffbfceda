/*
 * Checks that picking an AI subtitle track first shows a dialog, and that confirming it starts a
 * server task which is polled until a translated subtitle is attached. The manager is a singleton,
 * so release runs after each test. The test idles the main looper and sleeps until the translation
 * arrives, or 15 seconds pass.
 */
package xyz.zenvevik.core.player;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An AI subtitle the viewer asks for is translated on the server as a task, polled until done, then shown. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTaskCallbackTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @After
    public void release() {
        // SubtitleManager is a singleton, so its state is released for the next test.
        SubtitleManager.getInstance().release();
    }

    @Test
    public void anAiSubtitleIsPolledUntilTranslatedAndThenSelected() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        SubtitleManager manager = SubtitleManager.getInstance();
        // A streamed video (id 0: no online lookup) whose English subtitle file the player reports.
        manager.init(player, false, 0, false, player.getCacheDir().getPath());
        manager.setOnlineSubtitles(new ArrayList<>());
        // The subtitle URL is built from the "stub.server.url" system property plus the subtitle
        // path.
        String url = System.getProperty("stub.server.url") + "/media/sub.srt?lang=en";
        manager.setLocalSubtitles(new ArrayList<>(Collections.singletonList(
                new SubtitleEntity(1, 0, "movie.en.srt", url, "srt", null, null, "en"))));
        shadowOf(Looper.getMainLooper()).idle();
        // `ai > 0` rules out both a missing "Español(AI)" title (-1) and index 0.
        int ai = manager.getTitles().indexOf("Español(AI)");
        assertTrue(manager.getTitles().toString(), ai > 0);

        // Picking the AI track asks first; the viewer confirms.
        manager.selectEntity(ai);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Selecting the AI track opens a dialog; clicking its action button is the viewer's
        // confirmation that starts the task.
        ask.findViewById(R.id.action_button).performClick();
        SubtitlePlayEntity spanish = manager.entities.get(ai);
        long deadline = System.currentTimeMillis() + 15000;
        // The translation is in place once the entity's inner subtitle is set, so that is what the
        // loop polls for.
        while (spanish.getInnerSubtitleEntity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no translation", spanish.getInnerSubtitleEntity());
        assertTrue(spanish.getInnerSubtitleEntity().getUrl(), spanish.getInnerSubtitleEntity().getUrl().contains("/media/sub.srt"));
        assertEquals(ai, manager.selectedIndex);
        // The poll stops once the task is done.
        assertEquals(null, manager.executor);
        assertTrue(manager.queueIdle);
    }
}
