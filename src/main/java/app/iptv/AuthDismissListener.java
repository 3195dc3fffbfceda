/*
 * Resolves the authorization request with null when the dialog closes while the shared flag is
 * still false, which means nothing was confirmed.
 */
package app.iptv;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AuthDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;
    public final AtomicBoolean dismissed;
    public final IptvConsumer consumer;

    public AuthDismissListener(AtomicBoolean dismissed, Activity activity, IptvConsumer consumer) {
        this.dismissed = dismissed;
        this.activity = activity;
        this.consumer = consumer;
    }

    public void onDismiss(DialogInterface dialog) {
        // The flag is claimed first. Null is still not delivered while the activity is finishing
        // or being recreated for a configuration change.
        boolean resolve = (this.dismissed.compareAndSet(false, true)) && !activity.isFinishing() && !activity.isChangingConfigurations();

        if (resolve) {
            consumer.accept(null);
        }
    }
}
