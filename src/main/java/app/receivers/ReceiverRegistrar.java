/*
 * Holds one ActionReceiver and registers it on the owner's context with an IntentFilter supplied
 * by the subclass; register and unregister keep the receiver field and the registration in step.
 */
package app.receivers;

import android.content.IntentFilter;

import androidx.annotation.Nullable;

public abstract class ReceiverRegistrar {

    public ActionReceiver receiver;

    public final WindowDelegate owner;

    public ReceiverRegistrar(final WindowDelegate owner) {
        this.owner = owner;
    }

    @Nullable
    public abstract IntentFilter createIntentFilterForBroadcastReceiver();

    public abstract int getFilterCode();

    public final void register() {
        // Dropping any earlier registration first means repeated calls never leave this object
        // registered twice.
        this.unregister();
        final IntentFilter intentFilterForBroadcastReceiver = this.createIntentFilterForBroadcastReceiver();
        // A filter with no actions leaves nothing registered and receiver null.
        if (intentFilterForBroadcastReceiver.countActions() == 0) {
            return;
        }
        if (this.receiver == null) {
            this.receiver = new ActionReceiver(this, 0);
        }
        this.owner.context.registerReceiver(this.receiver, intentFilterForBroadcastReceiver);
    }

    public final void unregister() {
        if (this.receiver != null) {
            try {
                this.owner.context.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException ignored) {
                // receiver was not registered
            }
            // Cleared even when unregistering failed, so the next register builds a new receiver.
            this.receiver = null;
        }
    }
}
