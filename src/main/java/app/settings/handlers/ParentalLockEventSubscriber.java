/*
 * EventBus subscriber that reacts to each ParentalLockEvent, which ParentalLockObserver posts
 * after a code is verified or a password is set, by running an ActionRunnable built with this
 * subscriber and 11 on the activity's UI thread.
 */
package app.settings.handlers;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.mobile.search.ActionRunnable;
import xyz.dortavo.utils.event.ParentalLockEvent;

import app.ui.binding.LayoutDialogSettingBinding;

public final class ParentalLockEventSubscriber {
    public final Activity activity;
    public final LayoutDialogSettingBinding binding;

    public ParentalLockEventSubscriber(Activity activity, LayoutDialogSettingBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentalLockEvent(ParentalLockEvent event) {
        Activity activity = this.activity;
        // Skipped when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new ActionRunnable(this, 11));
        }
    }
}
