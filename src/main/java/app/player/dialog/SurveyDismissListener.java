package app.player.dialog;

import android.content.DialogInterface;

import com.bumptech.glide.load.engine.f0_2;

/**
 * Both kinds behave the same way. A null callback means nobody is told about a skip.
 */
public final class SurveyDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final boolean[] answered;
    public final f0_2 surveyCallback;

    public SurveyDismissListener(boolean[] answered, f0_2 surveyCallback, int i) {
        this.kind = i;
        this.answered = answered;
        this.surveyCallback = surveyCallback;
    }

    // Notifies the callback only when the dialog closed without an answer.
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                if (!this.answered[0]) {
                    f0_2 callback = this.surveyCallback;
                    if (callback != null) {
                        callback.c();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!this.answered[0]) {
                    f0_2 callback2 = this.surveyCallback;
                    if (callback2 != null) {
                        callback2.c();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
