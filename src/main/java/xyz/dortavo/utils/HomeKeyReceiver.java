/*
 * Reacts to two broadcasts: close-system-dialogs with a "reason" extra of "homekey", and
 * screen-off. Both call the listener if one is set; screen-off first clears AppState's checked
 * flag and posts a ParentalLockEvent on the default EventBus. Any other action, such as screen-on
 * or user-present, and any other reason are ignored.
 */
package xyz.dortavo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.event.ParentalLockEvent;

public final class HomeKeyReceiver extends BroadcastReceiver {

    public final ScreenEventListener listener;

    public HomeKeyReceiver(ScreenEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");

            if (reason == null) {
                return;
            }

            if ("homekey".equals(reason)) {
                if (listener != null) {
                    listener.onScreenEvent();
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen turned off: reset the shared state flag
            AppState.getInstance().checked = false;

            // Notify subscribers about the parental lock
            EventBus.getDefault().post(new ParentalLockEvent());

            if (listener != null) {
                listener.onScreenEvent();
            }
        }

    }

}
