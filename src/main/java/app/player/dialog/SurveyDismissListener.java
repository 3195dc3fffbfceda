/*
 * Tells the survey callback that the dialog closed without an answer, by reading the flag that the
 * answer clicks set before dismissing.
 */
package app.player.dialog;

import android.content.DialogInterface;

import com.bumptech.glide.load.engine.ScreenCallback;

public final class SurveyDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * A shared one-element array, the same instance the option click listeners set, so their write
     * is seen here.
     */
    public final boolean[] answered;
    public final ScreenCallback surveyCallback;

    public SurveyDismissListener(boolean[] answered, ScreenCallback surveyCallback, int kind) {
        this.kind = kind;
        this.answered = answered;
        this.surveyCallback = surveyCallback;
    }

    // Notifies the callback only when the dialog closed without an answer.
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Both kinds act the same; the TV setup passes 0 and the mobile setup passes 1.
        switch (this.kind) {
            case 0:
                if (!this.answered[0]) {
                    ScreenCallback callback = this.surveyCallback;
                    // A null callback is skipped without error.
                    if (callback != null) {
                        callback.onSurveyClosed();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!this.answered[0]) {
                    ScreenCallback callback2 = this.surveyCallback;
                    if (callback2 != null) {
                        callback2.onSurveyClosed();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
