/*
 * One dismiss listener class serves several dialogs: kind picks the action and target must be of
 * the matching type, or the cast fails on dismiss. Kind 0 shows a LiveChannelController's controls
 * again; 1 cancels a PlayerDialogHost's pending timeout task and hides its progress; 3 clears
 * CustomLoading's references; 4 restores full background alpha through MaskOverLay; any other kind
 * unregisters a ParentalLockEventSubscriber from the default EventBus.
 */
package app.live;

import android.content.DialogInterface;

import androidx.activity.MultiPayloadTask;

import org.greenrobot.eventbus.EventBus;
import app.settings.handlers.ParentalLockEventSubscriber;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.dortavo.view.CustomLoading;
import xyz.dortavo.view.MaskOverLay;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((LiveChannelController) this.target).showControls();
                return;
            case 1:
                PlayerDialogHost playerDialogHost = (PlayerDialogHost) this.target;
                MultiPayloadTask pendingSearch = playerDialogHost.timeoutTask;
                if (pendingSearch != null) {
                    playerDialogHost.handler.removeCallbacks(pendingSearch);
                    playerDialogHost.timeoutTask = null;
                }
                // Bumping requestId makes results from any search already in flight fail their id
                // check.
                playerDialogHost.requestId++;
                playerDialogHost.dismissProgress();
                return;
            case 3:
                CustomLoading customLoading = (CustomLoading) this.target;
                // The identity check keeps the dismissal of an older dialog from wiping the state
                // of a newer one that replaced it.
                if (customLoading.dialog == dialogInterface) {
                    customLoading.dialog = null;
                    customLoading.context = null;
                    customLoading.message = null;
                    return;
                }
                return;
            case 4:
                // An alpha of 1.0 undoes any dimming of the background.
                MaskOverLay.getInstance().backgroundAlpha(this.target, 1.0f);
                return;
            default:
                EventBus eventDispatcher = EventBus.getDefault();
                ParentalLockEventSubscriber parentalLockEventSubscriber = (ParentalLockEventSubscriber) this.target;
                boolean registered;
                // The registration check means a second dismissal, or one for a subscriber never
                // registered, leaves EventBus untouched.
                synchronized (eventDispatcher) {
                    registered = eventDispatcher.isRegistered(parentalLockEventSubscriber);
                }
                if (registered) {
                    EventBus.getDefault().unregister(parentalLockEventSubscriber);
                }
                return;
        }
    }
}
