/*
 * Clears the signed-in session when logout is clicked. It drops the cached check result, removes
 * the login, account, token and role entries from PreferenceStore, clears the analytics user id
 * and the client SDK token. It then posts a null CheckEvent, a LogoutEvent and a ParentalLockEvent
 * on the default EventBus.
 */
package account;

import android.view.View;

import app.sdk.IptvSdk;

import clientgosdk.Clientgosdk;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;

public final class LogoutClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        AppState.getInstance().setCheckResult(null);
        PreferenceStore.getInstance().remove("sp_is_login_new");
        PreferenceStore.getInstance().remove("sp_account");
        PreferenceStore.getInstance().remove("sp_token");
        PreferenceStore.getInstance().remove("flutter.selectRoles");
        PreferenceStore.getInstance().remove("flutter.role_entity");
        AppUtils.setAnalyticsUserId(null);
        IptvSdk.getInstance().getClass();
        Clientgosdk.clearToken();
        // Sent with post rather than postSticky, so only subscribers registered at this moment,
        // such as a started UserFragment, receive it.
        EventBus.getDefault().post(new CheckEvent(null));
        EventBus.getDefault().post(new LogoutEvent(true));
        AppState.getInstance().checked = false;
        EventBus.getDefault().post(new ParentalLockEvent());
    }
}
