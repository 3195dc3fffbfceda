/*
 * Builds a dialog through BindingDialogBuilder from a view-binding inflater, a theme, one text and
 * two click handlers, and checks the handle that show returns: its dialog is showing, its binding
 * holds the text, and each button runs its handler.
 */
package xyz.dortavo.view.dialog;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.dortavo.view.databinding.LayoutDialogNoSpaceBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindingDialogBuilderTest {

    @Test
    public void shownDialogHoldsItsBindingAndItsButtonsCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        BindingDialogBuilder.DialogHandle<LayoutDialogNoSpaceBinding> handle = BindingDialogBuilder.with(activity, LayoutDialogNoSpaceBinding::inflate)
                .theme(androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .text(binding -> binding.tvSpaceTip, "tip")
                .click(binding -> binding.tvConfirm, (binding, dialog, view) -> clicks.add("confirm"))
                .click(binding -> binding.tvCancel, (binding, dialog, view) -> dialog.dismiss())
                .show();
        // Idling the main looper lets the show finish before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handle.dialog.isShowing());
        assertEquals("tip", handle.binding.tvSpaceTip.getText().toString());
        handle.binding.tvConfirm.performClick();
        assertEquals(Collections.singletonList("confirm"), clicks);
        // The cancel handler dismisses the dialog it is passed, which is the one the handle holds,
        // so it stops showing.
        handle.binding.tvCancel.performClick();
        assertFalse(handle.dialog.isShowing());
    }
}
