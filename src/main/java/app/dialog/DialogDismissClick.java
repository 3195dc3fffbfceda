/*
 * Click listener that closes a dialog, with kind choosing what else happens. Kinds 0 to 4 dismiss
 * only while the dialog is showing. Kinds 5, 6 and unknown kinds dismiss unconditionally. Kind 7
 * hands the dialog and the clicked view to SportsViewModel.runDismissDialog. Kind 8 clears stored
 * login data, clears the SDK token and posts events on the default EventBus before dismissing.
 */
package app.dialog;

import android.view.View;

import clientgosdk.Clientgosdk;

import androidx.appcompat.app.AlertDialog;

import app.sdk.IptvSdk;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DialogDismissClick implements View.OnClickListener {
    public final AlertDialog dialog;
    // 8 logs the user out before closing; the other kinds only close the dialog
    public final int kind;

    public DialogDismissClick(AlertDialog c,int k) {
        this.kind = k;
        this.dialog  = c;
    }

    @Override
    public final void onClick(View view) {

        switch (kind){
            case 0:
                // If the dialog is no longer showing, a click on kinds 0 to 4 does nothing.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return;
            case 1:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return;
            case 2:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return;
            case 3:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return;
            case 4:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return;

            case 5:
                dialog.dismiss();
                return;

            case 6:
                  dialog.dismiss();

                return;


            case 7:
                // Kind 7 does not call dismiss itself; closing is left to runDismissDialog.
                SportsViewModel.runDismissDialog(dialog, view);
                return;

            case 8:
                // Kind 8 removes the stored identifier, login flag, account, token and role
                // entries from PreferenceStore by key. It also clears the cached check result in
                // AppState.
                PreferenceStore.getInstance().remove("flutter.spUnid");
                AppState.getInstance().setCheckResult(null);
                PreferenceStore.getInstance().remove("sp_is_login_new");
                PreferenceStore.getInstance().remove("sp_account");
                PreferenceStore.getInstance().remove("sp_token");
                PreferenceStore.getInstance().remove("flutter.selectRoles");
                PreferenceStore.getInstance().remove("flutter.role_entity");
                // The counter key carries today's date as yyyyMMdd in the default locale. Only
                // today's counter is removed; counters under other days' keys remain.
                SimpleDateFormat sDF = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                String dFS = sDF.format(new Date());
                String countKey = "premium_guide_count_"+dFS;

                IptvSdk.getInstance();

                Clientgosdk.clearToken();

               PreferenceStore.getInstance().remove(countKey);
                // CheckEvent and LogoutEvent are posted before AppState.checked is reset. A
                // subscriber delivered synchronously on this thread therefore still reads the
                // previous checked value.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CheckEvent(null));
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent(true));
                AppState.getInstance().checked = false;
               org.greenrobot.eventbus.EventBus.getDefault().post(new ParentalLockEvent());
                // Dismissal comes last, after all stored state is cleared and every event is
                // posted.
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                break;
        }
}
}
