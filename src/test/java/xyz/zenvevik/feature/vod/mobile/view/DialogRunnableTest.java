/*
 * Builds a bare AppCompatActivity and runs a DialogRunnable whose listener only records a confirm.
 * It then checks three things: the latest dialog Robolectric tracked is showing, a click on its
 * focus_target view reaches onConfirm, and the same click dismisses the dialog.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import callbacks.ConfirmListener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The playback-error retry prompt of the phone and replay players: shown, and its confirm area retries. */
@RunWith(RobolectricTestRunner.class)
public class DialogRunnableTest {

    @Test
    public void theRetryPromptConfirms() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array, so the anonymous listener can set the flag while the captured local
        // stays effectively final.
        boolean[] retried = {false};
        new DialogRunnable(screen, new ConfirmListener() {
            @Override
            public void onConfirm() {
                retried[0] = true;
            }

            @Override
            public void onCancel() {
            }
        }, 1).run();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.focus_target).performClick();
        assertTrue(retried[0]);
        assertFalse(prompt.isShowing());
    }
}
