/*
 * Prepares the Spanish audio survey dialog in a TV layout (kind 0) or a mobile layout (any other
 * kind). Both layouts bind the three answer options to one shared answered flag, dim the screen
 * behind the dialog and attach a SurveyDismissListener over that same flag. Both then request
 * focus on the root, and again after a post. The TV layout dims fully and, on TV devices, adds a
 * root key listener; the mobile layout dims by half and adds a close icon.
 */
package app.player.dialog;

import app.dispatch.MultiKeyListener;
import app.sports.DismissClickListener;
import app.ui.binding.SpanishAudioSurveyBinding;
import app.ui.binding.SpanishAudioSurveyMobileBinding;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.ScreenCallback;

import xyz.zenvevik.feature.vod.player.SpanishAudioSurveyAnswer;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class SurveyDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final int kind;
    /**
     * May be null; the click and dismiss listeners both check it before calling it.
     */
    public final ScreenCallback surveyCallback;

    public SurveyDialogSetup(ScreenCallback surveyCallback, int kind) {
        this.kind = kind;
        this.surveyCallback = surveyCallback;
    }

    @Override // xyz.dortavo.view.dialog.BindingDialogBuilder.DialogSetup
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, androidx.appcompat.app.AlertDialog itemDialog) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires a SpanishAudioSurveyBinding; the builder's layout must match, or
                // the cast fails.
                SpanishAudioSurveyBinding spanishAudioSurveyBinding = (SpanishAudioSurveyBinding) viewBinding;
                ScreenCallback callback = this.surveyCallback;
                // Set once an answer is chosen, so dismissing afterwards does not count as skipping.
                boolean[] answered = {false};
                // All three options get the same answered array, so whichever is clicked first
                // ends the survey for the others.
                SurveyDialogs.bindSurveyAnswer(spanishAudioSurveyBinding.optionSpain, itemDialog, callback, answered, SpanishAudioSurveyAnswer.SPAIN);
                View latinAmericaOption = spanishAudioSurveyBinding.optionLatinAmerica;
                SurveyDialogs.bindSurveyAnswer(latinAmericaOption, itemDialog, callback, answered, SpanishAudioSurveyAnswer.LATIN_AMERICA);
                View unknownOption = spanishAudioSurveyBinding.optionUnknown;
                SurveyDialogs.bindSurveyAnswer(unknownOption, itemDialog, callback, answered, SpanishAudioSurveyAnswer.UNKNOWN);
                // Off TV the options are made non-focusable and the hints are hidden,
                // so a D-pad cannot pick an answer by accident.
                if (!AppState.getInstance().isTv()) {
                    spanishAudioSurveyBinding.surveyHints.setVisibility(View.GONE);
                    View spainOption = spanishAudioSurveyBinding.optionSpain;
                    spainOption.setFocusable(false);
                    spainOption.setFocusableInTouchMode(false);
                    spainOption.clearFocus();
                    latinAmericaOption.setFocusable(false);
                    latinAmericaOption.setFocusableInTouchMode(false);
                    latinAmericaOption.clearFocus();
                    unknownOption.setFocusable(false);
                    unknownOption.setFocusableInTouchMode(false);
                    unknownOption.clearFocus();
                }
                // With no window, no dim is set here.
                Window window = itemDialog.getWindow();
                if (window != null) {
                    // FLAG_DIM_BEHIND is needed for dimAmount to take effect. 1.0
                    // blacks out the screen behind the dialog.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.dimAmount = 1.0f;
                    window.setAttributes(attributes);
                }
                // The dismiss listener reads the same array, so it reports a close only when no
                // option was clicked.
                itemDialog.setOnDismissListener(new SurveyDismissListener(answered, callback, 0));
                if (AppState.getInstance().isTv()) {
                    // The root key listener is attached only on TV, where the options stay
                    // focusable.
                    spanishAudioSurveyBinding.root.setOnKeyListener(new MultiKeyListener(spanishAudioSurveyBinding, 6));
                }
                spanishAudioSurveyBinding.root.requestFocus();
                // Focus is requested again once the dialog is laid out, after the initial request
                // has been handled.
                spanishAudioSurveyBinding.root.post(spanishAudioSurveyBinding.root::requestFocus);
                return;
            default:
                // Other kinds require the mobile binding.
                SpanishAudioSurveyMobileBinding spanishAudioSurveyBinding2 = (SpanishAudioSurveyMobileBinding) viewBinding;
                Window window2 = itemDialog.getWindow();
                if (window2 != null) {
                    window2.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    WindowManager.LayoutParams attributes2 = window2.getAttributes();
                    // Half dim here, compared with the full blackout of kind 0.
                    attributes2.dimAmount = 0.5f;
                    window2.setAttributes(attributes2);
                }
                // A fresh array is made on each setup, so an answer from one showing never carries
                // into the next.
                boolean[] answered2 = {false};
                SurveyDialogs.bindSurveyAnswer(spanishAudioSurveyBinding2.optionSpain, itemDialog, this.surveyCallback, answered2, SpanishAudioSurveyAnswer.SPAIN);
                SurveyDialogs.bindSurveyAnswer(spanishAudioSurveyBinding2.optionLatinAmerica, itemDialog, this.surveyCallback, answered2, SpanishAudioSurveyAnswer.LATIN_AMERICA);
                SurveyDialogs.bindSurveyAnswer(spanishAudioSurveyBinding2.optionUnknown, itemDialog, this.surveyCallback, answered2, SpanishAudioSurveyAnswer.UNKNOWN);
                // The close icon gets a DismissClickListener for this dialog.
                spanishAudioSurveyBinding2.ivClose.setOnClickListener(new DismissClickListener(itemDialog, 4));
                // Dismiss listener kind 1 behaves the same as kind 0.
                itemDialog.setOnDismissListener(new SurveyDismissListener(answered2, this.surveyCallback, 1));
                spanishAudioSurveyBinding2.root.requestFocus();
                spanishAudioSurveyBinding2.root.post(spanishAudioSurveyBinding2.root::requestFocus);
                return;
        }
    }
}
