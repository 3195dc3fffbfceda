/*
 * Handles clicks on buttons inside an AlertDialog, mostly by closing that dialog. Kind 0 hands the
 * dialog and view to SportsViewModel. Kind 1 performs a full logout: it removes stored session and
 * role preferences, clears the SDK token and analytics user id, posts check, logout and parental
 * lock events, then dismisses.
 */
package app.sports;

import android.view.View;

import androidx.annotation.NonNull;

import clientgosdk.Clientgosdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import app.sdk.IptvSdk;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;

/**
 * Click listener bound to a dialog. Most kinds just dismiss the dialog;
 * kind 1 logs the user out first.
 */
public final class DismissClickListener implements View.OnClickListener {
    /** Selects what happens on click. */
    public final int kind;
    @NonNull public final AlertDialog dialog;

    /**
     * Kinds 2, 3, 9, 10 and any unlisted value dismiss only while the dialog is showing; 4 to 8
     * and 11 dismiss unconditionally.
     */
    public DismissClickListener(@NonNull AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                SportsViewModel.runDismissDialog(dialog, v);
                return;
            case 1: /* log out: clear stored session data and notify listeners */
                // The check result is cleared in memory alongside the stored keys, so session
                // state held in AppState and in preferences goes away together.
                PreferenceStore.getInstance().remove("flutter.spUnid");
                AppState.getInstance().setCheckResult(null);
                PreferenceStore.getInstance().remove("sp_is_login_new");
                PreferenceStore.getInstance().remove("sp_account");
                PreferenceStore.getInstance().remove("sp_token");
                PreferenceStore.getInstance().remove("flutter.selectRoles");
                PreferenceStore.getInstance().remove("flutter.role_entity");
                AppUtils.setAnalyticsUserId(null);
                // The key ends with today's date as eight digits, year then month then day, so
                // only today's premium guide counter is removed and counters stored under earlier
                // dates remain.
                String premiumGuideCountKey = "premium_guide_count_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                IptvSdk.getInstance();
                Clientgosdk.clearToken();
                PreferenceStore.getInstance().remove(premiumGuideCountKey);
                // CheckEvent carries null to match the check result cleared above, and LogoutEvent
                // is posted with true.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new CheckEvent(null));
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new LogoutEvent(true));
                // The events are posted before checked is cleared, so subscribers reacting to
                // CheckEvent or LogoutEvent may still read checked as true.
                AppState.getInstance().checked = false;
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new ParentalLockEvent());
                // The dialog is dismissed last, after all state has been cleared and every event
                // posted.
                dialog.dismiss();
                return;
            case 2:
                // The isShowing guard skips dismiss for a dialog that is already closed; kinds 4
                // to 8 and 11 below call dismiss without this check.
                if (dialog.isShowing())
                    dialog.dismiss();
                return;
            case 3:
                if (dialog.isShowing())
                    dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            case 11:
                dialog.dismiss();
                return;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }

    /**
     * Always produces kind 11, which simply dismisses the dialog whether or not it is showing.
     */
    public DismissClickListener(RecordRepository holder, @NonNull AlertDialog dialog) {
        this.kind = 11;
        this.dialog = dialog;
    }
}
