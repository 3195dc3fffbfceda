/*
 * Reacts to a dialog being dismissed; the class of the target depends on the type. Type 0 finishes
 * a FeedbackPopActivity. Type 1 unregisters a ParentalLockEventHandler from the default EventBus.
 * Any other type restores an Activity's MaskOverLay background alpha to fully opaque (1.0). The
 * target is cast only at dismiss time, so a target of the wrong class for its type throws
 * ClassCastException then.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.content.DialogInterface;

import app.settings.ParentalLockEventHandler;

import xyz.dortavo.view.MaskOverLay;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public DismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ((FeedbackPopActivity) this.target).finish();
                return;
            case 1:
                ParentalLockEventHandler parentalLockEventHandler = (ParentalLockEventHandler) this.target;
                org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                boolean registered;
                // The handler is unregistered only if it is registered, so a repeated dismiss does
                // nothing.
                synchronized (eventBus) {
                    // isRegistered is read while holding the monitor of the default bus instance.
                    registered = eventBus.isRegistered(parentalLockEventHandler);
                }
                if (registered) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(parentalLockEventHandler);
                }
                return;
            default:
                MaskOverLay.getInstance().backgroundAlpha((Activity) this.target, 1.0f);
                return;
        }
    }
}
