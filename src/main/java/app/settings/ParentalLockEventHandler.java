/*
 * Receives ParentalLockEvent from EventBus, but only while this handler is registered there. For
 * each event it runs a DispatchRunnable with code 17 on the activity, unless the activity is
 * already finishing.
 */
package app.settings;

import android.app.Activity;

import app.binding.PlayerSettingsBinding;
import app.player.DispatchRunnable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.utils.event.ParentalLockEvent;

public final class ParentalLockEventHandler {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentalLockEvent(ParentalLockEvent event) {
        if (activity != null && !activity.isFinishing()) {
            // Events arrive on the main thread (ThreadMode.MAIN), so runOnUiThread runs the
            // runnable at once rather than queueing it.
            activity.runOnUiThread(new DispatchRunnable(this, 17));
        }
    }

    public ParentalLockEventHandler(DashboardActivity activity, PlayerSettingsBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public final PlayerSettingsBinding binding;
    public final Activity activity;
}
