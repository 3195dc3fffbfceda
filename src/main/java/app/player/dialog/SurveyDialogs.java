/*
 * Opens the Spanish audio survey, choosing the mobile or TV layout from AppState.enabled, and
 * wires each answer option to a SurveyClickListener.
 */
package app.player.dialog;

import android.view.View;

import com.bumptech.glide.load.engine.ScreenCallback;

import org.drive_hunter.R;

import id.DialogSlot;
import xyz.zenvevik.feature.vod.player.SpanishAudioSurveyAnswer;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public abstract class SurveyDialogs {
    /**
     * Each option shares the answered array and the dialog, so the first click wins and dismisses.
     */
    public static void bindSurveyAnswer(View view, androidx.appcompat.app.AlertDialog itemDialog, ScreenCallback surveyCallback, boolean[] answered, SpanishAudioSurveyAnswer answer) {
        view.setOnClickListener(new SurveyClickListener(answered, surveyCallback, answer, itemDialog, 0));
    }

    public static void showSurveyDialog(BaseActivity baseActivity, ScreenCallback surveyCallback) {
        // Nothing is shown for a null, finishing or destroyed activity.
        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return;
        }
        // When enabled, the mobile layout is used: 600 wide, half dim, setup kind 1. Otherwise the
        // TV layout is used: 700 wide, full dim, kind 0. Both are cancelable, so closing with Back
        // still runs the dismiss listener.
        if (AppState.getInstance().enabled) {
            BindingDialogBuilder.with(baseActivity, new DialogSlot(17)).theme(R.style.CustomDialogTrans).cancelable(true).width(600).dimAmount(0.5f).setup(new SurveyDialogSetup(surveyCallback, 1)).show();
        } else {
            AppState.getInstance().getClass();
            BindingDialogBuilder.with(baseActivity, new DialogSlot(16)).theme(R.style.CustomDialog).cancelable(true).width(700).dimAmount(1.0f).setup(new SurveyDialogSetup(surveyCallback, 0)).show();
        }
    }
}
