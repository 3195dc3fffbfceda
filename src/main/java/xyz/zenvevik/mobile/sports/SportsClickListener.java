/*
 * One click listener class serves three cases, chosen by kind, and casts target and payload to the
 * types that case expects. Kind 0 opens a league's match screen, 1 passes a match to the adapter's
 * view model, and any other value toggles the parental lock from a settings dialog. Pairing a kind
 * with the wrong target or payload type fails with ClassCastException at click time.
 */
package xyz.zenvevik.mobile.sports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.event.ParentalLockEvent;

import app.ui.binding.LayoutDialogSettingBinding;

import org.greenrobot.eventbus.EventBus;

public final class SportsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SportsClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LeagueListAdapter adapter = (LeagueListAdapter) target;
                LeagueEntity league = (LeagueEntity) payload;

                // Opens the league in 'league' mode with no key, using id 0 when the league has
                // none; the league name becomes the title.
                MobileSportsActivity.launch(adapter.activity, "league", adapter.sport, null, league.getId() == null ? 0 : league.getId(), league.getName());
                return;
            }
            case 1: {
                MatchListAdapter adapter = (MatchListAdapter) target;

                adapter.viewModel.clickMatchItem(adapter.activity, (MatchEntity) payload);
                return;
            }
            default: {
                Activity activity = (Activity) target;
                if (!AppState.isLoggedIn()) {
                    // The login screen is started for result code 100, and the lock label is left
                    // unchanged.
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
                } else {
                    // While unchecked, the lock screen takes over. When checked, the flag is
                    // switched off here and a ParentalLockEvent is posted, and the label then
                    // shows the on text.
                    if (!AppState.getInstance().checked) {
                        activity.startActivity(new Intent(activity, ParentalLockActivity.class));
                    } else {
                        AppState.getInstance().checked = !AppState.getInstance().checked;
                        EventBus.getDefault()
                                .post(new ParentalLockEvent());
                    }
                    ((LayoutDialogSettingBinding) payload).tvParentalLock.setText(activity.getString(AppState.getInstance().checked ? R.string.off : R.string.on));
                }
                return;
            }
        }
    }
}
