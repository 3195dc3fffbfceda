/*
 * Finishes an activity in response to broadcasts, with kind choosing the case. Kind 14 finishes a
 * WebViewActivity target when a "close action" broadcast arrives. Every other kind treats the
 * target as a MobileMainActivity and finishes it on screen-off, but only while it is in
 * picture-in-picture.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugins.urllauncher.WebViewActivity;

import xyz.zenvevik.app.mobile.MobileMainActivity;

public final class ActionReceiver extends BroadcastReceiver {

    // Selects which handling onReceive applies to the target.
    public int kind;

    /**
     * The runtime type depends on kind.
     */
    public final Object target;

    public ActionReceiver(final Object requiredTarget,
                          final int kind) {
        super();
        this.kind = kind;
        this.target = requiredTarget;
    }

    @Override
    public void onReceive(final Context ctx, final Intent intent) {
        switch (this.kind) {
            // The target must be a WebViewActivity here, or the cast throws ClassCastException.
            case 14 -> {
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                }
            }
            default -> {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    final MobileMainActivity mobileMainActivity = (MobileMainActivity) this.target;
                    // Either the flag or the system mode is enough.
                    if (mobileMainActivity.inPictureInPicture || mobileMainActivity.isInPictureInPictureMode()) {
                        mobileMainActivity.finish();
                    }
                }
            }
        }
    }
}
